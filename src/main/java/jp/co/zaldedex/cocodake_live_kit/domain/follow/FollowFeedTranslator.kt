/*
 * Converts a FollowFeedEntity into a FollowFeed; the function is visible only within the module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follow

import jp.co.zaldedex.cocodake_live_kit.data.follow.FollowFeedEntity

class FollowFeedTranslator {
    companion object {
        internal fun translate(entity: FollowFeedEntity) = FollowFeed(entity)
    }
}
