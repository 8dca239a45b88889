/*
 * Maps an amount feed entity to its domain AmountFeed; PurchaseUseCase calls this when a feed
 * fetch succeeds.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.data.purchase.AmountFeedEntity

internal class AmountFeedTranslator{
    companion object{
        internal fun translate(amountFeedEntity: AmountFeedEntity): AmountFeed{
            return AmountFeed(
                amountFeedEntity
            )
        }
    }
}
