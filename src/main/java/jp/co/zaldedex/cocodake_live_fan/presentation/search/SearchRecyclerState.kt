/*
 * Holds one search list row: the RecyclerType SearchAdapter uses as the view type, plus an
 * optional pickup feed or search item. An empty constructor gives BODY with both fields null.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.search

import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.domain.search.PickUpFeed
import jp.co.zaldedex.cocodake_live_kit.domain.search.SearchFeedItem

class SearchRecyclerState {
    var type: RecyclerType = RecyclerType.BODY
    var pickupFeed: PickUpFeed? = null
    var searchItem: SearchFeedItem? = null

    constructor()
    constructor(type: RecyclerType, pickupFeed: PickUpFeed?, searchItem: SearchFeedItem?) {
        this.type = type
        this.pickupFeed = pickupFeed
        this.searchItem = searchItem
    }
}
