/*
 * Decides what a tap on the floating fragment's button does by comparing the button's current
 * label with four string resources, so the label acts as the state. The participation label sends
 * an interest request and, on success, relabels the button into the purchase state. The purchase
 * label opens the fragment's purchase dialog. The apply label starts a live subscription, or
 * offers the subscription screen for a premium item when the user has no subscription. The
 * serial-code label opens an edit dialog. A label matching none of these does nothing.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import android.view.View
import androidx.appcompat.app.AlertDialog
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.subscription.SubscriptionActivityBuilder
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.ui.scene.bottom_edit_dialog.BottomEditDialogBuilder
import jp.co.jalvovo.jalvovo_ui.dynamic_view.ResultDialogFragment

class FloatingButtonClickListener(private val fragment: FloatingFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The label is the only input that picks the branch; changeFloating is what moves it from
        // one label to the next.
        val text = fragment.binding.buttonText.text

        when {
            text == fragment.requireContext().getString(R.string.floating_participation_plan) -> {
                fragment.setFetchInProgress(true)
                // The progress state is cleared first in the callback, whatever the result; on
                // success the button is relabelled with external_purchase_title, so the next tap
                // falls into the purchase branch below.
                fragment.liveUseCase.addInterest(fragment.manageId) {
                    fragment.setFetchInProgress(false)
                    it.fold(
                        onSuccess = {
                            ResultDialogFragment(fragment.getString(R.string.sent))
                                .show(fragment.parentFragmentManager, "resultDialogTag")
                            fragment.changeFloating(
                                R.string.external_purchase_title,
                                R.color.noticePink,
                                true,
                                R.string.floating_wait_the_reservation_starts,
                                R.color.blue
                            )
                        },
                        onFailure = {
                            fragment.errorDialog(it as APIError)
                        })
                }
            }
            text == fragment.requireContext().getString(R.string.external_purchase_title) -> {
                fragment.purchaseDialog()
            }
            text == fragment.requireContext().getString(R.string.apply) -> {
                // Any flag value other than true, null included, takes the spot branch below.
                if (fragment.item.premiumFlag == true) {
                    // プレミアム
                    if (AccessToken.currentUser?.subscriptionFlag == true) {
                        // サブスク加入者は無料視聴できます
                        fragment.liveSubscription()
                    } else {
                        // 非会員の場合は加入の案内を表示します
                        val builder =
                            AlertDialog.Builder(fragment.requireContext(), R.style.MyAlertDialogStyle)
                        builder.setTitle(R.string.floating_subscription_premium)
                            .setMessage(R.string.floating_subscription_premium_limited)
                            .setPositiveButton(R.string.buy) { _, _ ->
                                val intent = SubscriptionActivityBuilder().build(fragment.requireActivity())
                                // After the subscription screen starts, the floating view is
                                // dismissed through mainFragment; when mainFragment is null
                                // nothing is dismissed.
                                fragment.requireContext().startActivity(intent)
                                fragment.mainFragment?.dismissFloating()
                            }
                            .setNegativeButton(R.string.close) { _, _ -> }
                            .show()
                    }
                } else {
                    /// スポット
                    fragment.liveSubscription()
                }
            }
            text == fragment.requireContext().getString(R.string.floating_serial_code) -> {
                // シリアルコード入力
                fragment.editDialog =
                    BottomEditDialogBuilder().build(fragment.requireContext().getString(R.string.floating_serial_code),
                        fragment.requireContext().getString(R.string.done)
                    )
                fragment.editDialog?.show(fragment.parentFragmentManager, "editFragment")

                // With an already notified result, the floating container is hidden while the edit
                // dialog is shown.
                if (fragment.isNotifiedResult) {
                    fragment.binding.containerLayout.visibility = View.GONE
                }
            }
        }
    }
}
