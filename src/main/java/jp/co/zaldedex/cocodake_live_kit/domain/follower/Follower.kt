/*
 * Wraps one FollowerEntity as a domain object, copying its id and turning its profile into a
 * Profile.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follower

import jp.co.zaldedex.cocodake_live_kit.data.follower.FollowerEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class Follower(
    entity: FollowerEntity
) {
    val id: Int
    val profile: Profile

    init {
        id = entity.id
        profile = Profile(entity.profile)
    }
}
