/*
 * Converts a FollowerFeedEntity into a FollowerFeed; the function is visible only within the
 * module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follower

import jp.co.zaldedex.cocodake_live_kit.data.follower.FollowerFeedEntity

class FollowerFeedTranslator {
    companion object {
        internal fun translate(entity: FollowerFeedEntity) = FollowerFeed(entity)
    }
}
