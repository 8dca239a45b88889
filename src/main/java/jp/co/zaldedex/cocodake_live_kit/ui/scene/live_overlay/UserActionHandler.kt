/*
 * Turns a UserAction socket event into a LiveOverlayViewModel from its profile, message, action
 * type and media, and adds it as a row to the fragment's list; other events are ignored.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import jp.co.zaldedex.cocodake_live_kit.domain.socket.ChooserDisplayInterface
import jp.co.zaldedex.cocodake_live_kit.domain.socket.UserAction
import jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel

class UserActionHandler(
    private val listener: LiveOverlayFragment.WebSocketManagerListener
) : (ChooserDisplayInterface) -> Unit {

    override fun invoke(it: ChooserDisplayInterface) {
        if (it is UserAction) {
            // The fragment's config must be non-null here.
            val viewModel = LiveOverlayViewModel(listener.fragment.config!!.liveType, it.profile, it.message, it.actionType, it.media)
            listener.fragment.listViewAddRow(viewModel)
        }

    }
}
