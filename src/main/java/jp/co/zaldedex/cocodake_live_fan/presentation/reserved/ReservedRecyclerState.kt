/*
 * Describes one section: type picks reserved or interest layout, scheduleFeed supplies its items,
 * possibly null.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.reserved

import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeed

class ReservedRecyclerState(
    var type: RecyclerType = RecyclerType.BODY,
    var scheduleFeed: ScheduleFeed? = null
)
