/*
 * Builds a domain feed from a YellFeedEntity, converting each entity item into a YellFeedItem in
 * order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.yell

import jp.co.zaldedex.cocodake_live_kit.data.yell.YellFeedEntity

class YellFeed(entity: YellFeedEntity) {
    var items: MutableList<YellFeedItem> = mutableListOf()

    init {
        entity.items.forEach { item -> items.add(YellFeedItem(item)) }
    }
}
