/*
 * Maps each entity item to a GoodsListItem; items can still be reassigned afterward.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.GoodsListEntity

class GoodsList(entity: GoodsListEntity) {
    var items: List<GoodsListItem> = entity.items.map { GoodsListItem(it) }
}
