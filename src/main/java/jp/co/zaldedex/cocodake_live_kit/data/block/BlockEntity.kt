/*
 * One entry of the block feed: an id together with its ProfileEntity.
 */
package jp.co.zaldedex.cocodake_live_kit.data.block

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class BlockEntity(
        val id: Int,
        val profile: ProfileEntity
)
