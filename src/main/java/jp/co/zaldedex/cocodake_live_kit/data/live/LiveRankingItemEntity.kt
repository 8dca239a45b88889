/*
 * Holds one ranking row: its rank, total time and linked profile.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class LiveRankingItemEntity(
    val rank: Int,
    val totalTime: Int,
    val profile: ProfileEntity
)
