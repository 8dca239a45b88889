/*
 * Rx Action that, when run, calls startTimer on the listener's fragment.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import io.reactivex.functions.Action

class StartTimerAction(
    private val listener: LiveOverlayFragment.WebSocketManagerListener
) : Action {

    override fun run() {
        listener.fragment.startTimer()
    }
}
