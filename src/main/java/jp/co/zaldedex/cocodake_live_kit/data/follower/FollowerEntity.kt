/*
 * Data holder pairing a numeric follower id with that follower's profile.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follower

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class FollowerEntity (
    val id: Int,
    val profile: ProfileEntity
)
