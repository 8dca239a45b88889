/*
 * Builds a mutable list of Follower objects from a FollowerFeedEntity, one for each entity item,
 * in the entity's order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follower

import jp.co.zaldedex.cocodake_live_kit.data.follower.FollowerFeedEntity

class FollowerFeed(
    entity: FollowerFeedEntity
) {
    var items: MutableList<Follower> = mutableListOf()

    init {
        for (followerEntity in entity.items) {
            val follower = Follower(followerEntity)
            items.add(follower)
        }
    }
}
