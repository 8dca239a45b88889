/*
 * Wraps one FollowEntity as a domain object, copying its id and turning its profile into a
 * Profile.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follow

import jp.co.zaldedex.cocodake_live_kit.data.follow.FollowEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class Follow(
    entity: FollowEntity
) {
    val id: Int
    val profile: Profile

    init {
        id = entity.id
        profile = Profile(entity.profile)
    }
}
