/*
 * Wraps a goods log entity, converting each of its items into a GoodsLogItem in entity order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.goods_log

import jp.co.zaldedex.cocodake_live_kit.data.goods_log.GoodsLogEntity

class GoodsLog(entity: GoodsLogEntity) {
    var items: List<GoodsLogItem> = ArrayList()

    init {
        entity.items.forEach {
            items += GoodsLogItem(it)
        }
    }
}
