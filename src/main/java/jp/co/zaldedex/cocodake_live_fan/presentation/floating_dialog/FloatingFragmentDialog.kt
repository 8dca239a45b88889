/*
 * Dialog that hosts a child panel fragment inside a plain FrameLayout whose id is generated at run
 * time. The id is kept in saved state, so a recreated dialog gets the same id and the child
 * fragment manager can reattach the restored panel to it. The panel is added only on first
 * creation, built from the schedule item and flag found in the arguments.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragmentBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingViewInput
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

/**
 * Shows the ticket panel (FloatingFragment) as a dialog; the panel's dismissFloating closes it.
 */
class FloatingFragmentDialog : DialogFragment(), FloatingViewInput {

    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A saved id is reused; a missing or NO_ID value falls back to a freshly generated id.
        containerId = savedInstanceState?.getInt("keyContainerId", View.NO_ID)?.takeIf { it != View.NO_ID }
            ?: View.generateViewId()
        return FrameLayout(requireContext()).apply { id = containerId }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("keyContainerId", containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored dialog already holds its panel.
        if (savedInstanceState != null) return
        val item = requireArguments().getSerializable("keyScheduleItem") as ScheduleItem
        val isNotifiedResult = requireArguments().getBoolean("keyIsNotifiedResult")
        val panel = FloatingFragmentBuilder().builder(item, isNotifiedResult, this)
        // view.id is containerId, so the panel goes into the FrameLayout returned by onCreateView.
        childFragmentManager.beginTransaction().add(view.id, panel).commit()
    }

    override fun floatingCreated() {
    }

    override fun dismissFloating() {
        dismiss()
    }
}
