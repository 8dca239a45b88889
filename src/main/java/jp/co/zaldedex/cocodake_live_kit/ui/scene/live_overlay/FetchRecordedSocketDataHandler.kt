/*
 * Receives the result of fetching recorded socket data. On success it stores the items on the
 * fragment and clears its fetching flag. On failure it discards the timer, broadcasts
 * AudioPlayerPauseAction and shows the error message in an alert whose button closes the fragment.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View
import android.widget.ProgressBar
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.network.APIErrorCode
import jp.co.zaldedex.cocodake_live_kit.domain.live.RecordViewing
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class FetchRecordedSocketDataHandler(
    private val fragment: LiveOverlayFragment
) : ( (Result<RecordViewing>) -> Unit ) {

    override fun invoke(result: Result<RecordViewing>) {
        // A fragment that is not added has no view, so the result is dropped.
        if (!fragment.isAdded)
            return

        val progress = fragment.view!!.findViewById<ProgressBar>(R.id.progressBar)
        progress.visibility = View.GONE

        result.onSuccess {
            fragment.isFetchRecordedSocketData = false
            fragment.socketItems = it.items.toMutableList()
        }.onFailure {
            val error = it as APIError
            // A NO_DATA error returns silently, so the fetching flag stays set and no alert or
            // timer change happens.
            if (error.code == APIErrorCode.NO_DATA.rawValue)
                return

            fragment.discardTimer()
            fragment.sendBroadcast("AudioPlayerPauseAction")

            val ctx = fragment.requireContext()
            CoreUtility.simpleAlert(
                ctx,
                null,
                error.message,
                false
            ) { _, _ ->
                fragment.closed()
            }
        }
    }
}
