/*
 * Declares three purchase operations that each take a token and return nothing, delivering their
 * outcome instead to a completion callback as a Result.
 */
package jp.co.zaldedex.cocodake_live_kit.data.purchase

import jp.co.zaldedex.cocodake_live_kit.core.SubscriptionResultStatus

interface PurchaseRepositoryInterface {
  /**
   * Only this operation takes a SubscriptionResultStatus.
   */
  fun subscription(
    token: String,
    productId: String,
    resultStatus: SubscriptionResultStatus,
    transactionReceipt: String,
    completion: (Result<SubscriptionEntity>) -> Unit
  )

  fun consumable(
    token: String,
    productId: String,
    transactionReceipt: String,
    completion: (Result<ConsumableEntity>) -> Unit
  )

  fun fetchAmountFeed(
    token: String,
    settlementWay: String,
    completion: (Result<AmountFeedEntity>) -> Unit
  )

}
