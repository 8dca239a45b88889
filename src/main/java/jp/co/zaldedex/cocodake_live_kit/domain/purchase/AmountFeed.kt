/*
 * Wraps a fetched amount feed entity as a domain object, converting each of its items into an
 * AmountItem in the same order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.data.purchase.AmountFeedEntity

class AmountFeed (
    amountFeedEntity: AmountFeedEntity
) {
    var items: MutableList<AmountItem> = mutableListOf()

    init {
        for (entity in amountFeedEntity.items){
            AmountItem(entity).also { amountItem ->
                items.add(amountItem)
            }
        }
    }
}
