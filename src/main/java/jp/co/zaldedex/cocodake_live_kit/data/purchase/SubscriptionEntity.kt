/*
 * Holds a subscription API response: the mutable status and error fields plus an integer
 * resultStatus.
 */
package jp.co.zaldedex.cocodake_live_kit.data.purchase

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class SubscriptionEntity(
  override var status: Int,
  override var error: APIError?,
  val resultStatus: Int
) : APIEntityInterface
