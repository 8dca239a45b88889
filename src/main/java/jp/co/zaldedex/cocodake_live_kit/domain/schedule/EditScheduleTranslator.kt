/*
 * Converts an EditScheduleEntity into an EditSchedule through one module-internal companion
 * function.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.data.schedule.EditScheduleEntity

class EditScheduleTranslator {
    companion object {
        internal fun translate(entity: EditScheduleEntity) = EditSchedule(entity)
    }
}
