/*
 * Wraps a ranking entity by converting each item entity into a LiveRankingItem in the same order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LiveRankingEntity

class LiveRanking constructor(entity: LiveRankingEntity) {
    var items: List<LiveRankingItem> = arrayListOf()

    init {
        this.items = entity.items.map { itemEntity ->
            LiveRankingItem(itemEntity)
        }
    }
}
