/*
 * Follower feed response: the status and error fields that APIEntityInterface requires, plus the
 * returned followers.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follower

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class FollowerFeedEntity (
    override var status: Int,
    override var error: APIError?,
    val items: List<FollowerEntity>
): APIEntityInterface
