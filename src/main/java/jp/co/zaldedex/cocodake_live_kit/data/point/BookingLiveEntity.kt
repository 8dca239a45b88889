/*
 * Holds the decoded reply to a live booking request: the shared status and error fields, a point
 * value and a schedule item.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.schedule.ScheduleItemEntity

data class BookingLiveEntity(
        override var status: Int,
        override var error: APIError?,
        val point: Int,
        val item: ScheduleItemEntity
) : APIEntityInterface
