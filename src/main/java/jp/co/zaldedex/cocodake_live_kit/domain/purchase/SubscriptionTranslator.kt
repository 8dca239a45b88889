/*
 * Maps a subscription entity to a Subscription; PurchaseUseCase calls it when the subscription
 * call succeeds.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.data.purchase.SubscriptionEntity

internal class SubscriptionTranslator {
    companion object {
        internal fun translate(subscriptionEntity: SubscriptionEntity): Subscription {
            return Subscription(subscriptionEntity)
        }
    }
}
