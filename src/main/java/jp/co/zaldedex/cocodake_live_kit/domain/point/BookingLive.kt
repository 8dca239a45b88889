/*
 * Pairs the entity's point value with a ScheduleItem built from the entity's item.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.BookingLiveEntity
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

class BookingLive internal constructor(entity: BookingLiveEntity) {
    val point = entity.point
    val item = ScheduleItem(entity.item)
}
