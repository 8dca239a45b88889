/*
 * Converts a ScheduleFeedEntity into a ScheduleFeed by calling the entity constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.data.schedule.ScheduleFeedEntity

class ScheduleFeedTranslator {
    companion object {
        internal fun translate(entity: ScheduleFeedEntity) = ScheduleFeed(entity)
    }
}
