/*
 * Wraps an EditScheduleEntity for the domain layer, keeping only its share URL.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.data.schedule.EditScheduleEntity

class EditSchedule(entity: EditScheduleEntity) {
    val shareUrl: String = entity.shareUrl
}
