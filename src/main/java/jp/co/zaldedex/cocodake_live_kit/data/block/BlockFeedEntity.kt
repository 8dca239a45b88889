/*
 * Response body of block/feed: the shared status and error fields plus the list of BlockEntity
 * items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.block

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class BlockFeedEntity(
        override var status: Int,
        override var error: APIError?,
        val items: List<BlockEntity>
) : APIEntityInterface
