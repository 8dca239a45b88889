/*
 * Passes received socket text to the listener's mappingSocketData only while the fragment is
 * added; otherwise the text is dropped.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

/**
 * Socketでテキストデータを受信した場合に実行される処理
 *
 * @param listener WebSocketManagerListener
 */
class ReceiveMessageRunnable(
    private val listener: LiveOverlayFragment.WebSocketManagerListener,
    private val text: String
) : Runnable {
    override fun run() {
        listener.fragment.let {
            if (!it.isAdded)
                return
            listener.mappingSocketData(text)
        }
    }
}
