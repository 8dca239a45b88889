/*
 * Copies one history entry's time and total point value from its entity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.PointHistoryIdolItemEntity

class PointHistoryIdolItem internal constructor(entity: PointHistoryIdolItemEntity) {
    val time = entity.time
    val totalPoint = entity.totalPoint
}
