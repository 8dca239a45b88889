/*
 * Runs once the web socket connects. It sends the fragment's join message, and when the join
 * succeeds it replaces any showing toast with a green connected toast.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import jp.co.zaldedex.cocodake_live_fan.R

class WebSocketManagerListenerDidConnect internal constructor(private val listener: WaitAudienceFragment.WebSocketManagerListener) :
    Runnable {
    override fun run() {
        if (!listener.fragment.isAdded) return
        listener.fragment.sendSocket(listener.fragment.join) { complet ->
            if (complet) {
                println("join completed")
                // A toast is replaced only when one is showing; with no toast, a successful join
                // shows nothing.
                if (listener.fragment.toast != null) {
                    if(listener.fragment.toast != null) listener.fragment.toast!!.dismiss()
                    listener.fragment.toast = null
                    listener.fragment.showSocketReconnectToast(listener.fragment.getString(R.string.socket_connect), "", R.color.green, true)
                }
            }
        }
    }
}
