/*
 * Wraps a viewing record entity, turning each entity item into a RecordViewingItem in the same
 * order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.RecordViewingEntity

class RecordViewing (entity: RecordViewingEntity) {
    var items = mutableListOf<RecordViewingItem>()

    init {
        for (entityItem in entity.items) {
            items.add(RecordViewingItem(entityItem))
        }
    }
}
