/*
 * Maps a consumable entity to a Consumable; PurchaseUseCase uses it when a consumable purchase
 * call succeeds.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.data.purchase.ConsumableEntity

internal class ConsumableTranslator {
    companion object {
        internal fun translate(consumableEntity: ConsumableEntity): Consumable {
            return Consumable(consumableEntity)
        }
    }
}
