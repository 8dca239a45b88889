/*
 * Serializable list of ScheduleItem, built either from items that are already made or by mapping
 * each item of a ScheduleFeedEntity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.schedule.ScheduleFeedEntity

class ScheduleFeed : Serializable {
    /**
     * Both constructors overwrite this empty default.
     */
    var items: List<ScheduleItem> = ArrayList()

    /**
     * The given list is stored as the same reference, not copied.
     */
    constructor(items: List<ScheduleItem>) {
        this.items = items
    }

    /**
     * An empty entity list gives an empty feed.
     */
    constructor(entity: ScheduleFeedEntity) {
        items = entity.items.map { ScheduleItem(it) }
    }
}
