/*
 * Passes one received socket text to the listener's mapping, but only while the fragment is still
 * added.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

class WebSocketManagerListenerDidReceiveMessage internal constructor(private val listener: WaitAudienceFragment.WebSocketManagerListener, private val text:String) :
    Runnable {
    override fun run() {
        if (!listener.fragment.isAdded) return
        listener.mappingSocketData(text)
    }
}
