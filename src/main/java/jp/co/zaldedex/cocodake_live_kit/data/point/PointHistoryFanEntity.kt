/*
 * Wraps a fan's point history reply: the shared status and error fields plus a list of history
 * entries.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class PointHistoryFanEntity(
        override var status: Int,
        override var error: APIError?,
        var items: List<PointHistoryFanItemEntity>
) : APIEntityInterface
