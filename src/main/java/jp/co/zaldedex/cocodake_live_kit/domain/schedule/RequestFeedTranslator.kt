/*
 * Converts a RequestFeedEntity into a RequestFeed through one module-internal companion function.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.data.schedule.RequestFeedEntity

class RequestFeedTranslator {
    companion object {
        internal fun translate(entity: RequestFeedEntity) = RequestFeed(entity)
    }
}
