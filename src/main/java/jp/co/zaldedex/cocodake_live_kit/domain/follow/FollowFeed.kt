/*
 * Builds a mutable list of Follow objects from a FollowFeedEntity, one for each entity item, in
 * the entity's order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follow

import jp.co.zaldedex.cocodake_live_kit.data.follow.FollowFeedEntity

class FollowFeed(
    entity: FollowFeedEntity
) {
    var items: MutableList<Follow> = mutableListOf()

    init {
        for (followEntity in entity.items) {
            val follow = Follow(followEntity)
            items.add(follow)
        }
    }
}
