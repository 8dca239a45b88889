/*
 * Wraps the idol point feed reply: the shared status and error fields plus a list of timestamped
 * point totals.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class PointHistoryIdolEntity(
        override var status: Int,
        override var error: APIError?,
        val items: List<PointHistoryIdolItemEntity>
) : APIEntityInterface
