/*
 * Module-internal factory that turns a PointHistoryIdolEntity into PointHistoryIdol through its
 * internal constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.PointHistoryIdolEntity

class PointHistoryIdolTranslator {
    companion object {
        internal fun translate(entity: PointHistoryIdolEntity): PointHistoryIdol {
            return PointHistoryIdol(entity)
        }
    }
}
