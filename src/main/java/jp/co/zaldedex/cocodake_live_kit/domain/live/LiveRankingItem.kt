/*
 * Holds one ranking row, with rank and totalTime copied from the entity and its profile wrapped as
 * Profile.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LiveRankingItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class LiveRankingItem constructor(entity: LiveRankingItemEntity) {
    val rank = entity.rank
    val totalTime = entity.totalTime
    val profile = Profile(entity.profile)
}
