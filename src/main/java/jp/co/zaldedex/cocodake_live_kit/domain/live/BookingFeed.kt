/*
 * Maps each entity item to a BookingItem; items can still be reassigned afterward.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.BookingFeedEntity

class BookingFeed(entity: BookingFeedEntity) {
    var items: List<BookingItem> = entity.items.map { BookingItem(it) }
}
