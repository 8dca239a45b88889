/*
 * Declares the purchase operations: fetching the amount feed for a settlement way and reporting
 * subscription or consumable purchases, each answering through a Result completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.core.SubscriptionResultStatus

internal interface PurchaseUseCaseInterface {
    fun fetchAmountFeed(settlementWay: String, completion: (Result<AmountFeed>) -> Unit)
    fun subscription(productId: String, resultStatus: SubscriptionResultStatus, transactionReceipt: String, completion: (Result<Subscription>) -> Unit)
    fun consumable(productId: String, transactionReceipt: String, completion: (Result<Consumable>) -> Unit)
}
