/*
 * Receives item clicks that ReservedFragmentAdapter passes on from both nested lists.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.reserved

import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

interface ReservedFragmentViewInput {
    fun onReservedClick(item: ScheduleItem)
    fun onScheduleClick(item: ScheduleItem)
}
