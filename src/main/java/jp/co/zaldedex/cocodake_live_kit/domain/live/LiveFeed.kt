/*
 * Wraps a feed entity by converting each of its item entities into a LiveItem, keeping their
 * order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LiveFeedEntity

class LiveFeed constructor(entity: LiveFeedEntity) {
    var items: List<LiveItem> = arrayListOf()

    init {
        this.items = entity.items.map { itemEntity ->
            LiveItem(itemEntity)
        }
    }
}
