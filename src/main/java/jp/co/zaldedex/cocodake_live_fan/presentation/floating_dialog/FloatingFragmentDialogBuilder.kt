/*
 * Creates a FloatingFragmentDialog and puts the schedule item and notified flag into its arguments
 * Bundle, where the dialog reads them when its view is created.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating_dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

class FloatingFragmentDialogBuilder {
    fun build(item: ScheduleItem, isNotifiedResult: Boolean): DialogFragment {
        // FloatingFragmentDialog reads both values back under these keys.
        val dialog = FloatingFragmentDialog()
        dialog.arguments = Bundle().apply {
            putSerializable("keyScheduleItem", item)
            putBoolean("keyIsNotifiedResult", isNotifiedResult)
        }
        return dialog
    }
}
