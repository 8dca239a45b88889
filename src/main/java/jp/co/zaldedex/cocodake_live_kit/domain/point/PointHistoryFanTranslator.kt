/*
 * Module-internal factory that turns a PointHistoryFanEntity into PointHistoryFan through its
 * internal constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.PointHistoryFanEntity

class PointHistoryFanTranslator {
    companion object {
        internal fun translate(entity: PointHistoryFanEntity): PointHistoryFan {
            return PointHistoryFan(entity)
        }
    }
}
