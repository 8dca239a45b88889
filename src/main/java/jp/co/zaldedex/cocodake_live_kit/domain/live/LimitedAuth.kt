/*
 * Copies the payment type and optional message from the entity, and builds a ScheduleItem only
 * when the entity carries one, leaving item null otherwise.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LimitedAuthEntity
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

class LimitedAuth(entity: LimitedAuthEntity) {
    val paymentType: Int = entity.paymentType
    val message: String? = entity.message
    val item: ScheduleItem? = entity.item?.let { ScheduleItem(it) }
}
