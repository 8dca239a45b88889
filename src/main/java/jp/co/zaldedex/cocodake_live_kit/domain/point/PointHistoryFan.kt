/*
 * Builds a mutable list of PointHistoryFanItem values from the entity, one per entry, in entity
 * order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.PointHistoryFanEntity

class PointHistoryFan internal constructor(entity: PointHistoryFanEntity) {
    var items = mutableListOf<PointHistoryFanItem>()

    init {
        entity.items.forEach {
            items.add(PointHistoryFanItem(it))
        }
    }
}
