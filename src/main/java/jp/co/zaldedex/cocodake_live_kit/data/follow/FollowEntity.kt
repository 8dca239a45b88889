/*
 * Pairs a follow record's integer id with the ProfileEntity of the user it refers to.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follow

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class FollowEntity(
    val id: Int,
    val profile: ProfileEntity
)
