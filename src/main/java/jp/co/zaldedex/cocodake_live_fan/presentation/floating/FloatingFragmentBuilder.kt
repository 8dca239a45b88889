/*
 * Creates a FloatingFragment with the view input passed to its constructor, and stores the
 * schedule item and the notified-result flag as arguments under keyScheduleItem and
 * keyIsNotifiedResult.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import android.os.Bundle
import androidx.fragment.app.Fragment
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

class FloatingFragmentBuilder {
    fun builder(
        item: ScheduleItem,
        isNotifiedResult: Boolean,
        viewInput: FloatingViewInput
    ): Fragment {
        val fragment = FloatingFragment(viewInput)
        val bundle = Bundle().apply {
            putSerializable("keyScheduleItem", item)
            putBoolean("keyIsNotifiedResult", isNotifiedResult)
        }
        fragment.arguments = bundle
        return fragment
    }
}
