/*
 * Runs when the web socket fails. Unless the fragment is detached, has disappeared or the live has
 * ended, it shows a pink disconnect toast with a reload label and then reconnects.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import jp.co.zaldedex.cocodake_live_fan.R

class WebSocketManagerListenerDidFailure internal constructor(private val listener: WaitAudienceFragment.WebSocketManagerListener) :
    Runnable {
    override fun run() {
        if (!listener.fragment.isAdded) return
        if (listener.fragment.isDidDisappear || listener.fragment.isLiveEnd) return
        listener.fragment.showSocketReconnectToast(
            listener.fragment.getString(R.string.socket_disconnect),
            listener.fragment.getString(R.string.reload),
            R.color.pink,
            false
        )
        // 500ms時間を置いてから再接続する
        Thread.sleep(500)
        listener.fragment.socketConnect()
        println("didDisconnect")
    }
}
