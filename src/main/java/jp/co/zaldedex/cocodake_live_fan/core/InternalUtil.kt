package jp.co.zaldedex.cocodake_live_fan.core

import android.content.Context
import android.content.Intent

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.network.APIErrorCode
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * Fan-app helpers: the device token for sign-in and the recovery of a consumable purchase whose
 * server side (pay/consumable) did not finish.
 */
object InternalUtil {

    private val purchaseUseCase: PurchaseUseCase by lazy { PurchaseUseCase() }

    /**
     * デバイストークン取得. Stored in SettingsRepository, where login, sign-up and password reset
     * read it for device registration. The device id serves as the token, as in sign-up.
     */
    fun fetchDeviceToken() {
        if (SettingsRepository.deviceToken.isEmpty()) {
            SettingsRepository.deviceToken = CoreUtility.uniqueId()
        }
    }

    /**
     * 消費完了処理不完全の購入をサーバーに連携. The purchase recorded in
     * AccessToken.currentPurchaseConsumable is sent to pay/consumable as PurchaseBasePresenter
     * sends it; on success the user's points are updated and UserProfileAction / UserPointAction
     * are broadcast.
     */
    fun purchaseConsumable(context: Context) {
        val purchase = AccessToken.currentPurchaseConsumable ?: return
        val receipt = purchase.receipt.substring(purchase.receipt.indexOf(":") + 1)

        purchaseUseCase.consumable(purchase.productId, receipt) { result ->
            if (result.isSuccess) {
                result.getOrNull()?.let { item ->
                    val notice = Intent()
                    notice.action = "UserProfileAction"
                    context.sendBroadcast(notice)

                    AccessToken.currentUser?.point = item.totalPoint
                    AccessTokenCache.removeCache("jp.co.IBGmedia.CocodakeLiveKit.purchaseConsumableReceiptKey")

                    notice.action = "UserPointAction"
                    CoreUtility.simpleAlert(context, null, context.getString(R.string.consumable_completed_title), false) { _, _ ->
                        context.sendBroadcast(notice)
                    }
                }
            } else {
                val error = result.exceptionOrNull() as APIError
                InternalUtility.errorDialog(error, context).show()
                // The receipt is kept for another try only when the code is NONE.
                if (error.code != APIErrorCode.NONE.rawValue) {
                    AccessTokenCache.removeCache("jp.co.IBGmedia.CocodakeLiveKit.purchaseConsumableReceiptKey")
                }
            }
        }
    }
}
