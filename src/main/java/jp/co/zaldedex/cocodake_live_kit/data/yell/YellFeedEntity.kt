/*
 * Models the yell feed response: the status and error that APIEntityInterface requires, plus the
 * list of feed items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.yell

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class YellFeedEntity(
    override var status: Int, override var error: APIError?,
    val items: List<YellFeedItemEntity>
) : APIEntityInterface
