/*
 * Builds a mutable list of PointHistoryIdolItem values from the entity, one per entry, in entity
 * order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.PointHistoryIdolEntity

class PointHistoryIdol internal constructor(entity: PointHistoryIdolEntity) {
    var items = mutableListOf<PointHistoryIdolItem>()

    init {
        entity.items.forEach {
            items.add(PointHistoryIdolItem(it))
        }
    }
}
