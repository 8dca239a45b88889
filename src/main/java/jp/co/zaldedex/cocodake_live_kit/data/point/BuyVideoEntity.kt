/*
 * Holds the decoded reply to a video purchase request: the shared status and error fields, a point
 * value and a live item.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.live.LiveItemEntity

data class BuyVideoEntity(
        override var status: Int,
        override var error: APIError?,
        val point: Int,
        val item: LiveItemEntity
) : APIEntityInterface
