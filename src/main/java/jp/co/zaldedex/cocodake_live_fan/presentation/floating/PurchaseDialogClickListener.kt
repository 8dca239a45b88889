/*
 * Handles a purchase dialog click by booking the fragment's item through the point use case while
 * a progress state is shown. A successful booking passes the booked item to the fragment's
 * bookingLiveCompleted. A point-shortage error offers the in-app purchase screen, and any other
 * error goes to the fragment's error dialog.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase.InAppPurchaseActivityBuilder
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.network.APIErrorCode
import jp.co.zaldedex.cocodake_live_kit.domain.point.BookingLive

class PurchaseDialogClickListener(private val fragment: FloatingFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        fragment.setFetchInProgress(true)
        fragment.pointUseCase.bookingLive(fragment.item.id) {
            // The callback can arrive after the fragment is detached, when requireContext and the
            // dialogs below would throw, so it returns at once and leaves the progress state on.
            if (fragment.activity == null || !fragment.isAdded) {
                return@bookingLive
            }

            fragment.setFetchInProgress(false)
            it.fold(
                onSuccess = { live: BookingLive ->
                    fragment.bookingLiveCompleted(live.item)
                },
                onFailure = {
                    it as APIError
                    if (it.code == APIErrorCode.POINT_SHORTAGE.rawValue) {
                        // Only the point-shortage code gets this top-up prompt; return@fold skips
                        // the generic error dialog.
                        AlertDialog.Builder(
                            fragment.requireContext(),
                            R.style.MyAlertDialogStyle
                        ).setMessage(R.string.recorded_feed_not_point)
                            .setNegativeButton(R.string.cancel) { _, _ -> }
                            .setPositiveButton(R.string.do_charge) { _, _ ->
                                val intent = InAppPurchaseActivityBuilder()
                                    .build(fragment.requireActivity())
                                fragment.requireContext().startActivity(intent)
                                fragment.mainFragment?.dismissFloating()
                            }
                            .show()
                        return@fold
                    }
                    fragment.errorDialog(it)
                }
            )
        }
    }
}
