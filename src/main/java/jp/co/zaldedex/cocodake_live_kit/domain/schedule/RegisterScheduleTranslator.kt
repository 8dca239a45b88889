/*
 * A module-internal companion function turns a RegisterScheduleEntity into a RegisterSchedule by
 * calling its constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.data.schedule.RegisterScheduleEntity

class RegisterScheduleTranslator {
    companion object {
        internal fun translate(entity: RegisterScheduleEntity) = RegisterSchedule(entity)
    }
}
