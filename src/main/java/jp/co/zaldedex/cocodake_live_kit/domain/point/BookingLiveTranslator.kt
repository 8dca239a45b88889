/*
 * Module-internal factory that turns a BookingLiveEntity into BookingLive through its internal
 * constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.BookingLiveEntity

class BookingLiveTranslator {
    companion object {
        internal fun translate(entity: BookingLiveEntity): BookingLive {
            return BookingLive(entity)
        }
    }
}
