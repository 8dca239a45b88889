/*
 * Photo feed response: the shared status and error fields plus the list of feed items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.photo

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class PhotoFeedEntity(
    override var status: Int,
    override var error: APIError?,
    val items: List<PhotoFeedItemEntity>
) : APIEntityInterface
