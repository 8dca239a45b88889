/*
 * Builds a domain request feed by mapping every entity item to a RequestFeedItem.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.data.schedule.RequestFeedEntity

class RequestFeed(entity: RequestFeedEntity) {
    /**
     * Each entity item is wrapped once at construction, and because the field is a var the list
     * can be replaced later.
     */
    var items: List<RequestFeedItem> = entity.items.map { RequestFeedItem(it) }
}
