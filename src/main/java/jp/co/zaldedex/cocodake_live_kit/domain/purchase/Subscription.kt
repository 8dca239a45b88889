/*
 * Exposes the result status from the subscription entity that comes back after a subscription is
 * reported.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.data.purchase.SubscriptionEntity

class Subscription (
    subscriptionEntity: SubscriptionEntity
) {
    val resultStatus = subscriptionEntity.resultStatus
}
