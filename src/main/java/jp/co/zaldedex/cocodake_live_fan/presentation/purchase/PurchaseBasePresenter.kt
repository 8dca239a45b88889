/*
 * Wraps the Play Billing client for one screen. It connects when constructed, looks up SKU details
 * and launches purchase flows. On the purchase callback it consumes or acknowledges owned
 * purchases, then sends the receipt to the server through PurchaseUseCase. The SKU type and
 * product id are kept in fields that the asynchronous callbacks read later, so fetchSkuDetails,
 * launchBillingFlow or restoreAsyncFlow must set them first. INAPP purchases take the consumable
 * path and SUBS purchases the subscription path, and server results update
 * AccessToken.currentUser, send broadcasts and show alerts.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.SubscriptionResultStatus
import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.network.APIErrorCode
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.Consumable
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseConsumable
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.Subscription
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class PurchaseBasePresenter(private val context: Context) : PurchaseBasePresenterInterface, PurchasesUpdatedListener, BillingClientStateListener {

  /**
   * Created on the first server call.
   */
  private val purchaseUseCase: PurchaseUseCase by lazy {
    return@lazy PurchaseUseCase()
  }

  /**
   * Setting this shows or dismisses the progress indicator only while the context is an Activity
   * that is not finishing; the value itself is stored in every case.
   */
  private var fetchInProgress = false
    set(value) {
      if (context is Activity && !context.isFinishing) {
        if (value) CoreUtility.showProgress(context)
        else CoreUtility.dismissProgress()
      }
      field = value
    }

  /**
   * Blocks a second launchBillingFlow until onPurchasesUpdated clears it, so launches are ignored
   * until a purchase callback arrives.
   */
  private var isLaunchBilling = false
  /**
   * onPurchasesUpdated and both server calls return early while this is null.
   */
  private var productId: String? = null

  /**
   * Holds BillingClient.SkuType.INAPP or SUBS; it picks the query type and whether purchases are
   * consumed or acknowledged.
   */
  private var skuType: String? = null

  /**
   * This presenter is the purchases listener, and pending purchases are enabled.
   */
  private var billingClient: BillingClient = BillingClient.newBuilder(context)
          .enablePendingPurchases()
          .setListener(this)
          .build()

  init {
    // The connection starts at construction, and onBillingSetupFinished does nothing, so a query
    // made before setup completes returns without a result.
    billingClient.startConnection(this)
  }

  /** 詳細取得対象のスキュー（各アプリ固有の商品を扱う単位）を指定するためのメソッドです */
  override fun fetchSkuDetails(skuType: String, skuList: List<String>, completion: (List<SkuDetails>?) -> Unit) {
    // Stored first because querySkuDetailsAsync reads the field, not a parameter.
    this.skuType = skuType
    querySkuDetailsAsync(skuList, completion)
  }

  /** 購入フローを始めます。*/
  override fun launchBillingFlow(activity: Activity, skuType: String, productId: String) {
    if (isLaunchBilling) return
    isLaunchBilling = true

    this.skuType = skuType
    this.productId = productId

    // Runs the consume or acknowledge pass over purchases already owned for this type; its
    // completion does nothing.
    queryPurchaseAsync { }

    // Only the first detail is used; a failed or empty lookup launches nothing and leaves
    // isLaunchBilling set.
    querySkuDetailsAsync(listOf(productId)) { skuDetails ->
      if (skuDetails?.isNotEmpty() == true) {
        val skuDetail = skuDetails.first()
        val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build()
        billingClient.launchBillingFlow(activity, flowParams)
      }
    }
  }

  override fun restoreAsyncFlow(productId : String) {
    this.productId = productId

    // Reads cached subscription purchases synchronously; skuType is not changed here.
    val purchaseList = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
    if (purchaseList != null && purchaseList.size != 0) {
      fetchInProgress = true
      // Only the first owned subscription is sent, marked RESTORE.
      purchaseSubscription(purchaseList[0].toString(), SubscriptionResultStatus.RESTORE)
    } else {
      // A null or empty list shows the restore error alert.
      CoreUtility.simpleAlert(context, null, context.getString(R.string.error_message_restore))
    }
  }

  override fun endConnection() {
    billingClient.endConnection()
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    // With no product id, the callback does nothing, including clearing isLaunchBilling.
    val productId = this.productId ?: return

    // For INAPP, the first purchase is stored before the result code is checked.
    purchases?.get(0)?.let {
      if (skuType == BillingClient.SkuType.INAPP) {
        AccessToken.currentPurchaseConsumable = PurchaseConsumable(productId, it.toString())
      }
    }

    isLaunchBilling = false
    fetchInProgress = true

    // 購入フローが成功終了/検知済みトランザクションの履歴取得
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
      // A non-OK result, such as a cancelled flow, just hides the progress shown above.
      fetchInProgress = false
    } else {
      // The server call runs inside queryPurchaseAsync's completion. It fires once per successful
      // consume or acknowledge, so it repeats when several purchases succeed and does not run when
      // none succeed.
      purchases?.get(0)?.let { purchase ->
        queryPurchaseAsync {
          when(skuType) {
            BillingClient.SkuType.INAPP -> {
              purchaseConsumable(purchase.toString())
            }
            BillingClient.SkuType.SUBS -> {
              purchaseSubscription(purchase.toString(), SubscriptionResultStatus.MANUAL)
            }
          }
        }
      }
    }
  }

  /** 接続が切られた場合に呼ばれるメソッド */
  override fun onBillingServiceDisconnected() {
    // Only an alert is shown; no reconnect is attempted here.
    if (context is Activity && !context.isFinishing) {
      CoreUtility.simpleAlert(context, null, context.getString(R.string.subscription_error), true)
    }
  }

  /** 購入フロー内では使用しないメソッドです */
  override fun onBillingSetupFinished(billingResult: BillingResult) {
  }

  /** Skuの詳細情報を取得します */
  private fun querySkuDetailsAsync(skuList: List<String>, completion: (List<SkuDetails>?) -> Unit) {
    // When the client is not ready, completion is never called.
    if (!billingClient.isReady) {return}
    skuType?.let {
      val queryParams = SkuDetailsParams.newBuilder()
              .setSkusList(skuList)
              .setType(it)
              .build()

      // Completion runs only on OK; other results are dropped silently.
      billingClient.querySkuDetailsAsync(queryParams) { billingResult, skuDetails ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          completion(skuDetails)
        }
      }
    }
  }

  /** 当該アプリの課金済みトランザクションの履歴を取得です */
  private fun queryPurchaseAsync(completion: () -> Unit) {
    // With skuType null or another value the set stays empty, so processPurchase does nothing and
    // completion never runs.
    val purchases = HashSet<Purchase>()
    when(skuType) {
        BillingClient.SkuType.INAPP -> {
        billingClient.queryPurchases(BillingClient.SkuType.INAPP)?.let { result ->
          result.purchasesList?.let { purchases.addAll(it) }
        }
      }
      BillingClient.SkuType.SUBS -> {
        billingClient.queryPurchases(BillingClient.SkuType.SUBS)?.let { result ->
          result.purchasesList?.let { purchases.addAll(it) }
        }
      }
    }

    processPurchase(purchases, completion)
  }

  /** 購入済みのトランザクションを処理します */
  private fun processPurchase(purchaseResult: Set<Purchase>, completion: () -> Unit) {
    // Only PURCHASED entries are kept; pending ones are skipped.
    val validPurchases = HashSet<Purchase>(purchaseResult.size)
    purchaseResult.forEach { purchase ->
      when (purchase.purchaseState) {
        Purchase.PurchaseState.PURCHASED -> validPurchases.add(purchase)
        else -> {
        }
      }
    }
    // 消費型とそれ以外で分類
    val (consumables, nonConsumables) = Pair(ArrayList<Purchase>(), ArrayList<Purchase>())
    validPurchases.forEach {
      // The split uses the skuType field, not each purchase, so every purchase lands in the same
      // list.
      if (skuType == BillingClient.SkuType.INAPP) {
        consumables.add(it)
      } else {
        nonConsumables.add(it)
      }
    }
    // One of the two lists is always empty, so only one path calls completion.
    handleConsumablePurchasesAsync(consumables, completion)
    acknowledgeNonConsumablePurchasesAsync(nonConsumables, completion)
  }

  /** トランザクションのステータスを更新します(consume) */
  private fun handleConsumablePurchasesAsync(consumables: List<Purchase>, completion: () -> Unit) {
    consumables.forEach {
      Log.d(TAG, "handleConsumablePurchasesAsync foreach it is ${it.orderId}")
      val consumeParams = ConsumeParams.newBuilder()
              .setPurchaseToken(it.purchaseToken)
              .build()

      // Completion runs once for each purchase consumed with OK.
      billingClient.consumeAsync(consumeParams) { billingResult, _ ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          completion()
        }
      }
    }
  }

  /** トランザクションのステータスを更新します */
  private fun acknowledgeNonConsumablePurchasesAsync(nonConsumables: List<Purchase>, completion: () -> Unit) {
    nonConsumables.forEach {
      Log.d(TAG, "acknowledgeNonConsumablePurchasesAsync foreach it is ${it.orderId}")
      val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
              .setPurchaseToken(it.purchaseToken)
              .build()

      // Completion runs once for each purchase acknowledged with OK.
      billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          completion()
        }
      }
    }
  }

  // ===========================
  //       SERVER API
  // ===========================

  /** サーバー側に消費型(課金)の購入結果を連携します */
  internal fun purchaseConsumable(receipt: String) {
    val productId = this.productId ?: return

    fetchInProgress = true
    // The text after the first colon is sent. For "a:b" the sent text is "b"; with no colon
    // indexOf gives -1, so substring(0) sends the whole string.
    purchaseUseCase.consumable(productId, receipt.substring(receipt.indexOf(":") + 1)) { result ->
      fetchInProgress = false
      if (result.isSuccess) {
        result.getOrNull()?.let {
          completeConsumable(it)
        }
      } else {
        (result.exceptionOrNull() as APIError).let { error ->
        showError(context.getString(R.string.consumable_failed_title), error)
          // The cached receipt is removed only when the error code is not NONE.
          if (error.code != APIErrorCode.NONE.rawValue) {
            AccessTokenCache.removeCache("jp.co.IBGmedia.CocodakeLiveKit.purchaseConsumableReceiptKey")
          }
        }
      }
    }
  }

  /** サーバー側に購読型の購入結果を連携します */
  internal fun purchaseSubscription(receipt: String, subscriptionResultStatus: SubscriptionResultStatus) {
    val productId: String = this.productId ?: return

    fetchInProgress = true
    // The receipt is trimmed the same way as in purchaseConsumable.
    purchaseUseCase.subscription(productId, subscriptionResultStatus, receipt.substring(receipt.indexOf(":") + 1)) { result ->
      fetchInProgress = false
      if (result.isSuccess) {
        result.getOrNull()?.let {
          completeSubscription(it, subscriptionResultStatus)
        }
      } else {
        (result.exceptionOrNull() as APIError).let { error ->
        showError(context.getString(R.string.consumable_failed_title), error)
        }
      }
    }
  }

  /** 消費型の購入フローが完了した際の処理。デバイス端末に保持しているユーザー情報を更新して、画面上のポイント表示なども更新します */
  private fun completeConsumable(item: Consumable) {
    // The profile broadcast is sent at once.
    val notice = Intent()
    notice.action = "UserProfileAction"
    context.sendBroadcast(notice)

    // The local user's points are replaced with the server total.
    AccessToken.currentUser?.point = item.totalPoint

    // The same Intent is reused with a new action; it is broadcast only from the alert's button
    // callback.
    notice.action = "UserPointAction"
    // The cached receipt is cleared after the server accepts the purchase.
    AccessTokenCache.removeCache("jp.co.IBGmedia.CocodakeLiveKit.purchaseConsumableReceiptKey")
    CoreUtility.simpleAlert(context, null, context.getString(R.string.consumable_completed_title), false) { _, _ ->
      context.sendBroadcast(notice)
    }
  }

  /** 購読型の購入フローが完了した際の処理。デバイス端末に保持しているユーザー情報を更新して、メッセージを表示します */
  private fun completeSubscription(item: Subscription, subscriptionResultStatus: SubscriptionResultStatus) {
    // The flag is set before the profile broadcast goes out.
    AccessToken.currentUser?.subscriptionFlag = true

    val notice = Intent()
    notice.action = "UserProfileAction"
    context.sendBroadcast(notice)

    // This when is an expression with no else, so it must cover every SubscriptionResultStatus
    // value; the alert title follows the status.
    val title = when(subscriptionResultStatus) {
      SubscriptionResultStatus.MANUAL ->  {
        R.string.subscription_completed_title
      }
      SubscriptionResultStatus.RESTORE ->  {
        R.string.subscription_restore_title
      }
    }

    CoreUtility.simpleAlert(context, null, context.getString(title), false) { _, _ -> }
  }

  /** エラーのダイアログ表示を行います */
  private fun showError(title: String, error: APIError)  {
    // UPDATE errors go to InternalUtility.errorDialog; all other errors show only the given title.
    if (error.code == APIErrorCode.UPDATE.rawValue) {
      InternalUtility.errorDialog(error, context)
    } else {
      CoreUtility.simpleAlert(context, null, title, false) { _, _ -> }
    }
  }

  companion object {
    /**
     * Tag used by the Log.d calls above.
     */
    private val TAG = PurchaseBasePresenter::class.java.simpleName
  }
}
