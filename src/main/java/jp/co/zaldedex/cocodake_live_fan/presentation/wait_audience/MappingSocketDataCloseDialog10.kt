/*
 * Dialog callback that ignores the dialog and button pressed, and closes the listener's fragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.content.DialogInterface

private class MappingSocketDataCloseDialog10(private val listener: WaitAudienceFragment.WebSocketManagerListener) : (DialogInterface, Int) -> Unit {
    override fun invoke(p1: DialogInterface, p2: Int) {
        listener.fragment.closed()
    }
}
