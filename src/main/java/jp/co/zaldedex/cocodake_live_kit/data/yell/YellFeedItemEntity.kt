/*
 * One yell feed entry: its ids, comment text and the poster's profile.
 */
package jp.co.zaldedex.cocodake_live_kit.data.yell

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class YellFeedItemEntity(
    val id: Int,
    val liveId: Int,
    val comment: String,
    val profile: ProfileEntity
)
