/*
 * On a successful socket connection, hides the fragment's progress bar and sends the fragment's
 * join value through sendSocket.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View
import android.widget.ProgressBar
import jp.co.zaldedex.cocodake_live_kit.R

/**
 * SocketにConnectが行われた場合に実行される処理
 *
 * @param listener WebSocketManagerListener
 */
class DidConnectRunnable(private val listener: LiveOverlayFragment.WebSocketManagerListener) : Runnable {
    override fun run() {
        listener.fragment.let {
            // A fragment that is not added has no view, so the view!! below is reached only while
            // attached.
            if (!it.isAdded)
                return

            val progress = it.view!!.findViewById<ProgressBar>(R.id.progressBar)
            progress.visibility = View.GONE
            it.sendSocket(it.join)
        }
    }
}
