/*
 * Callbacks that home-screen adapters and views call on the home fragment. They cover notice,
 * ranking, schedule, banner and "see all" taps, plus the banner-stop state.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFetchType
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

interface HomeFragmentViewInput {
    fun onNoticeClick(url: String)
    fun onRankingClick(item: LiveRankingItem)
    fun onWinningClick(item: ScheduleItem)
    fun onReservedClick(item: ScheduleItem)
    fun onScheduleClick(item: ScheduleItem, type: ScheduleFetchType)
    fun setBannerStop(state: Int)
    fun onAllSeeClick()
    fun onBannerClick(url: String)
}
