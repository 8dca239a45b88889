/*
 * Holds the result of a schedule registration, copying the manage id and share URL from the entity
 * when it is constructed.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.data.schedule.RegisterScheduleEntity

class RegisterSchedule(entity: RegisterScheduleEntity) {
    val manageId: Int = entity.manageId
    val shareUrl: String = entity.shareUrl
}
