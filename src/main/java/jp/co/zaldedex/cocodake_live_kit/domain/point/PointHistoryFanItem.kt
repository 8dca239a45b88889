/*
 * Copies one history entry's time, title, point amount and expiration date from its entity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.PointHistoryFanItemEntity

class PointHistoryFanItem internal constructor(entity: PointHistoryFanItemEntity) {
    val time = entity.time
    val title = entity.title
    val point = entity.point
    val expirationDate = entity.expirationDate
}
