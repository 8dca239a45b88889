/*
 * Holds one mutable entry for the home list. It has a row type, an optional section type, and
 * nullable slots for a notice, banner feed, schedule feed or live ranking.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import jp.co.zaldedex.cocodake_live_kit.core.HomeRecyclerType
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerFeed
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRanking
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeed

class HomeRecyclerState {
    var type: HomeRecyclerType
    var sectionType: HomeRecyclerType?
    var notice: Notice? = null
    var bannerFeed: BannerFeed? = null
    var scheduleFeed: ScheduleFeed? = null
    var liveRanking: LiveRanking? = null

    /**
     * With no arguments, the state defaults to type TODAY with section RESERVED.
     */
    constructor() {
        type = HomeRecyclerType.TODAY
        sectionType = HomeRecyclerType.RESERVED
    }

    /**
     * Unlike the no-argument constructor, this one leaves sectionType null unless a value is
     * passed in.
     */
    constructor(
        type: HomeRecyclerType,
        notice: Notice? = null,
        bannerFeed: BannerFeed? = null,
        scheduleFeed: ScheduleFeed? = null,
        liveRanking: LiveRanking? = null,
        sectionType: HomeRecyclerType? = null
    ) {
        this.type = type
        this.notice = notice
        this.bannerFeed = bannerFeed
        this.scheduleFeed = scheduleFeed
        this.liveRanking = liveRanking
        this.sectionType = sectionType
    }
}
