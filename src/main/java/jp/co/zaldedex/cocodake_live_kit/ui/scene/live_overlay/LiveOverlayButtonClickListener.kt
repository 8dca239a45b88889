/*
 * Decides what a tap on the overlay's photo button does. A broadcaster who has already sent a
 * drawn image is asked to confirm a retry, which resends the last received user action type. An
 * audience member in a live with both the two-shot and video flags true gets an action sheet: buy
 * a two-shot, take a one-shot photo or cancel. Every other case sends a plain photo request at
 * once. Each request goes through fragment.sendPhotoRequest.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View
import androidx.appcompat.app.AlertDialog
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.core.SubtractionType
import jp.co.zaldedex.cocodake_live_kit.core.UserActionType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.model.ActionSheetItem
import jp.co.jalvovo.jalvovo_core.model.ActionType
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class LiveOverlayButtonClickListener(private val fragment: LiveOverlayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A broadcaster who has not sent a drawn image goes to the final branch and sends a plain
        // photo request without a dialog.
        if (fragment.config.liveOverlayType == LiveOverlayType.BROADCASTER && fragment.isSendedDrawImage) {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(null)
                .setMessage(fragment.requireContext().getString(R.string.live_overlay_retry_to_shoot))
                .setPositiveButton(R.string.yes) { dialog, which ->
                    val actionType = UserActionType.rawValueOf(
                        fragment.receivedUserAction?.actionType ?: return@setPositiveButton
                    )
                    // If there is no receivedUserAction, or its actionType is null, the yes
                    // handler returns before this and sends nothing. A raw value that maps to no
                    // UserActionType falls back to PHOTO_REQUEST.
                    if (actionType != null) {
                        fragment.sendPhotoRequest(actionType)
                    } else {
                        fragment.sendPhotoRequest(UserActionType.PHOTO_REQUEST)
                    }
                }
                .setNegativeButton(R.string.no, null)
                .setCancelable(true)
                .show()
        } else if (
            fragment.config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE &&
            fragment.config.twoShotFlag == true &&
            fragment.config.videoFlag == true
        ) {
            // Without a twoShotPoint the tap does nothing at all, with no sheet and no request.
            val point = fragment.config.twoShotPoint ?: return
            val list = mutableListOf<ActionSheetItem>()
            // Tags 1, 2 and 3 are what the selection callback matches on, so they must change
            // together. A point of 0 picks the free title, and any other value picks the priced
            // title with the point formatted.
            list.add(
                ActionSheetItem(
                    1,
                    ActionType.DEFAULT,
                    if (point == 0) {
                        fragment.requireContext().getString(R.string.live_overlay_two_shot_action_sheet_action_title_two_shot_free)
                    } else {
                        fragment.requireContext().getString(R.string.live_overlay_two_shot_action_sheet_action_title_two_shot, point.formattedJPString())
                    },
                    null
                )
            )
            list.add(
                ActionSheetItem(
                    2,
                    ActionType.DEFAULT,
                    fragment.requireContext().getString(R.string.live_overlay_two_shot_action_sheet_action_title_one_shot),
                    null
                )
            )
            // Tag 3 matches neither branch of the callback, so choosing cancel sends nothing.
            list.add(
                ActionSheetItem(
                    3,
                    ActionType.CANCEL,
                    fragment.requireContext().getString(R.string.cancel),
                    null
                )
            )
            // The selection callback runs only for the item the user picks. Items with tag 1 start
            // a purchase, and items with tag 2 send a photo request directly.
            CoreUtility.showDialogBottomActionSheet(
                fragment.requireContext(),
                null,
                fragment.requireContext().getString(R.string.live_overlay_two_shot_action_sheet_title),
                list,
                { action: ActionSheetItem ->
                    if (action.tag == 1) {
                        // The two-shot request is sent only after the purchase callback reports
                        // success, never before it.
                        fragment.useCase.buyTwoShotShooting(
                            SubtractionType.TWO_SHOT_SHOOTING,
                            fragment.config.liveId
                        ) {
                            // The purchase result can arrive after the fragment is detached, when
                            // requireContext would throw, so the result is dropped.
                            if (!fragment.isAdded) return@buyTwoShotShooting
                            if (it.isSuccess) {
                                fragment.sendPhotoRequest(UserActionType.TWO_SHOT_REQUEST)
                            } else {
                                // The failure is expected to be an APIError, and its message is
                                // shown in a simple alert.
                                val e = it.exceptionOrNull() as APIError
                                CoreUtility.simpleAlert(fragment.requireContext(), null, e.message, false)
                            }
                        }
                    } else if (action.tag == 2) {
                        fragment.sendPhotoRequest(UserActionType.PHOTO_REQUEST)
                    }
                }
            )
        } else {
            fragment.sendPhotoRequest(UserActionType.PHOTO_REQUEST)
        }
    }
}
