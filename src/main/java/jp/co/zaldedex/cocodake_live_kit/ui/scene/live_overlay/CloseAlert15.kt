/*
 * Dialog button callback that closes the listener's fragment, whatever dialog or button index it
 * receives.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.content.DialogInterface

class CloseAlert15(
    private val listener: LiveOverlayFragment.WebSocketManagerListener
) : (DialogInterface, Int) -> Unit {

    override fun invoke(alert: DialogInterface, which: Int) {
        listener.fragment.closed()
    }
}
