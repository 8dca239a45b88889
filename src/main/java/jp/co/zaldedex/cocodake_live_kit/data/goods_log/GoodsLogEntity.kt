/*
 * Goods log response: the status and error fields that APIEntityInterface requires, plus the
 * returned log items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.goods_log

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class GoodsLogEntity (
    override var status: Int,
    override var error: APIError?,
    val items: List<GoodsLogItemEntity>
): APIEntityInterface
