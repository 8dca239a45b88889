/*
 * Keeps a block entry's id and wraps its profile entity in a Profile.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.block

import jp.co.zaldedex.cocodake_live_kit.data.block.BlockEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class Block(entity: BlockEntity) {
    val id = entity.id
    val profile = Profile(entity.profile)
}
