/*
 * Turns a Present socket event into a LiveOverlayViewModel built with the fragment's live type and
 * adds it as a row to the fragment's list; other event types are ignored.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import jp.co.zaldedex.cocodake_live_kit.domain.socket.ChooserDisplayInterface
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Present
import jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel

class PresentHandler(
    private val listener: LiveOverlayFragment.WebSocketManagerListener
) : (ChooserDisplayInterface) -> Unit {

    override fun invoke(it: ChooserDisplayInterface) {
        if (it is Present) {
            // The fragment's config must be non-null here.
            val viewModel = LiveOverlayViewModel(listener.fragment.config!!.liveType, it.profile, it.comment, it.presentId, it.count)
            listener.fragment.listViewAddRow(viewModel)
        }
    }
}
