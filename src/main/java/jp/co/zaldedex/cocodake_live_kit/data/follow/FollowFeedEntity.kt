/*
 * Response for follow/feed: the APIEntityInterface status and error, plus the returned list of
 * FollowEntity items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follow

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class FollowFeedEntity(
    override var status: Int,
    override var error: APIError?,
    val items: List<FollowEntity>
) : APIEntityInterface
