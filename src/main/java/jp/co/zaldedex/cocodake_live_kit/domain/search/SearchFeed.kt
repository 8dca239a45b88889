/*
 * Wraps a SearchFeedEntity, converting each entity item into a SearchFeedItem and keeping them in
 * entity order in a mutable list.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.search

import jp.co.zaldedex.cocodake_live_kit.data.search.SearchFeedEntity

/**
 * 検索フィード
 */
class SearchFeed(entity: SearchFeedEntity) {

    var items: MutableList<SearchFeedItem> = mutableListOf()

    init {
        entity.items.map {
            items.add(SearchFeedItem(it))
        }
    }
}
