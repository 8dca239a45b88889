/*
 * Decides whether a recorded live item can be played at once or must be paid for. Users with the
 * subscription flag, or items whose purchase flag is set, go straight to the playback screen.
 * Everyone else gets a dialog offering either a subscription or a purchase with points. A point
 * purchase calls buyVideo behind a progress indicator; on success a confirmation button starts
 * playback, sends update broadcasts and marks the item as purchased.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.subscription

import android.content.Context
import android.content.Intent
import android.widget.Button

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase.InAppPurchaseActivityBuilder
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem
import jp.co.zaldedex.cocodake_live_kit.domain.point.PointUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.audience.AudienceActivity
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class SubscriptionPresenter {
    /**
     * Created once per presenter and reused for every purchase request made through it.
     */
    val pointUseCase: PointUseCase = PointUseCase()

    fun buyViewingHistory(item: LiveItem, context: Context) {
        // 既に購入済みかチェック
        // サブスクリプション登録していれば視聴画面へ遷移
        if (AccessToken.currentUser?.subscriptionFlag == true) {
            // The subscription check comes before the ticket check, so subscribers never reach the
            // purchase dialog, even for items they have not bought.
            transactionToAudienceActivity(item, context)
        } else if (item.purchaseFlag) {
            // チケット購入しているか
            transactionToAudienceActivity(item, context)
        } else {
            // The first callback opens the subscription screen, and the second runs the point
            // purchase below.
            DialogBuilder.recordedDialog(
                    context, item,
                    {
                        context.startActivity(
                                Intent(context, SubscriptionActivity::class.java)
                        )
                    },
                    {
                        // 購入処理(ポイント消費)
                        var curPoint: Int? = AccessToken.currentUser?.point
                        var purtPoint = AccessToken.currentAppConfig?.viewingPoint
                        // Both values must be known, so a missing user or app config leads to the
                        // charge dialog. For example, 300 points against a viewing price of 500
                        // shows the charge dialog, while 500 against 500 goes ahead with the
                        // purchase.
                        if (curPoint != null && purtPoint != null && curPoint >= purtPoint) {
                            CoreUtility.showProgress(context)
                            pointUseCase.buyVideo(item.id) { result ->
                                CoreUtility.dismissProgress()
                                result.onSuccess { model ->
                                    val simpleDialog = DialogBuilder.simpleDialog(context, context.getString(R.string.ok),
                                            context.getString(
                                                    R.string.recorded_feed_buy_title),
                                            context.getString(R.string.recorded_feed_buy_text)
                                    )
                                    // Playback, the broadcasts and the flag update all wait until
                                    // the confirmation button is tapped.
                                    simpleDialog.findViewById<Button>(R.id.simple_dialog_button).setOnClickListener {
                                        // 動画視聴画面へ遷移
                                        transactionToAudienceActivity(model.item, context)
                                        // ユーザ情報(ポイント情報)の更新通知
                                        val intent = Intent()
                                        // The same Intent is reused: its action is changed and it
                                        // is sent again, so both broadcasts carry no extras.
                                        intent.action = "UserAddressAction"
                                        context.sendBroadcast(intent)
                                        // ライブストリーム(アーカイブ一覧)の更新通知
                                        intent.action = "UpdateLivePurchaseAction"
                                        context.sendBroadcast(intent)
                                        // ライブアーカイブの更新通知(配信者、ライブ配信に対する購入情報変更)
                                        val archiveIntent = Intent()
                                        archiveIntent.action = "UpdateArchivePurchase"
                                        // This broadcast carries the item returned by the server,
                                        // not the local object passed in.
                                        archiveIntent.putExtra("keyLiveFeedItem", model.item)
                                        context.sendBroadcast(archiveIntent)
                                        // 表示中アイテムの購入フラグを更新
                                        item.purchaseFlag = true
                                        simpleDialog.dismiss()
                                    }

                                    simpleDialog.show()
                                }
                                result.onFailure {
                                    InternalUtility.errorDialog((it as APIError), context).show()
                                }
                            }
                        } else {
                            val simpleDialog = DialogBuilder.simpleDialog(context, context.getString(R.string.recorded_feed_charge),
                                    context.getString(
                                            R.string.recorded_feed_not_point),
                                    null,
                                    true
                            )
                            simpleDialog.findViewById<Button>(R.id.simple_dialog_button).setOnClickListener {
                                // Opens the in-app purchase screen so the user can top up points
                                // before trying again.
                                val intent = InAppPurchaseActivityBuilder().build(context)
                                context.startActivity(intent)
                                simpleDialog.dismiss()
                            }

                            simpleDialog.show()
                        }
                    }
            ).show()
        }
    }

    /**
     * 動画再生画面へ遷移
     */
    private fun transactionToAudienceActivity(item: LiveItem, context: Context) {
        var intent = Intent(context, AudienceActivity::class.java)
        // The item must be Parcelable or Serializable to be put in the Intent under the "item"
        // key.
        intent.putExtra("item", item)
        context.startActivity(intent)
    }
}
