/*
 * Holds a present list built from an entity, keeping entity order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.PresentListEntity

class PresentList (entity: PresentListEntity) {
    var items = mutableListOf<PresentListItem>()

    /**
     * Returns the first matching item; on duplicate ids the first wins, and null if absent.
     */
    fun getItem(id: Int): PresentListItem? {
        return items.firstOrNull { it.id == id }
    }

    init {
        for (entityItem in entity.items) {
            items.add(PresentListItem(entityItem))
        }
    }
}
