/*
 * Calls fragment.closeWindow on a close-button tap, then passes the listener a completion block;
 * for audience lives the block sends a LiveEnd socket message, and in every case it then calls
 * endLive.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.domain.socket.LiveEnd

class CloseButtonClickListener(private val fragment: LiveOverlayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.closeWindow()
        // The listener decides when the block runs, and whether it runs at all; if the listener is
        // null, neither the LiveEnd message nor endLive happens.
        fragment.listener?.didTappedCloseButton(fragment) {
            if (fragment.config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                fragment.sendSocket(LiveEnd(SocketConnectType.END.rawValue))
            }
            fragment.endLive()
        }
    }
}
