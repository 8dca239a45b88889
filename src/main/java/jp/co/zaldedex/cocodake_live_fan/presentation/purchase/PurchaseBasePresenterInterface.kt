package jp.co.zaldedex.cocodake_live_fan.presentation.purchase

import android.app.Activity
import com.android.billingclient.api.SkuDetails

/**
 * PurchaseBasePresenterInterface
 */
interface PurchaseBasePresenterInterface {
  /**
   * restoreAsyncFlow
   * @param productId String
   */
  fun restoreAsyncFlow(productId: String)
  /**
   * fetchSkuDetails
   */
  fun fetchSkuDetails(
    skuType: String,
    skuList: List<String>,
    completion: (response: List<SkuDetails>?) -> Unit
  )
  /**
   * launchBillingFlow
   * @param activity Activity
   * @param skuType String
   * @param productId String
   */
  fun launchBillingFlow(activity: Activity, skuType: String, productId: String)
  /**
   * endConnection
   */
  fun endConnection()
}
