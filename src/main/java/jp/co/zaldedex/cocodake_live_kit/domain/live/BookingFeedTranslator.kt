/*
 * Static entry point that builds a BookingFeed from its entity by delegating to the constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.BookingFeedEntity

internal class BookingFeedTranslator {
    companion object {
        internal fun translate(entity: BookingFeedEntity): BookingFeed {
            return BookingFeed(entity)
        }
    }
}
