/*
 * Handles a socket failure by hiding the progress bar, then, while the fragment is foregrounded,
 * not detached and the live has not ended, either reconnecting or showing an error alert.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View
import android.widget.ProgressBar
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * Socketで通信失敗が発生した場合に実行される処理
 *
 * @param listener WebSocketManagerListener
 */
class DidFailureRunnable(private val listener: LiveOverlayFragment.WebSocketManagerListener) : Runnable {
    override fun run() {
        listener.fragment.let {
            if (!it.isAdded)
                return

            val progress = it.view!!.findViewById<ProgressBar>(R.id.progressBar)
            progress.visibility = View.GONE

            // Once broadcastExited is set, a failure only hides the progress bar.
            if (it.broadcastExited != null)
                return

            if (it.isForeground && !it.isDetach && !it.isLiveEnd) {
                // With retryCount at 2, a failure raises it to 3 and reconnects; the next failure
                // reaches this branch and shows an alert whose button closes the fragment.
                if (it.retryCount >= 3) {
                    val ctx = it.requireContext()
                    CoreUtility.simpleAlert(ctx, it.getString(R.string.error_network_error_title), it.getString(R.string.error_socket_connection_failed), false) { _, _ ->
                        it.closed()
                    }
                } else {
                    it.retryCount++
                    it.socketConnect()
                }
                println("didDisconnect")
            }
        }
    }
}
