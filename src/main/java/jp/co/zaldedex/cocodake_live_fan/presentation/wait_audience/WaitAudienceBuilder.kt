package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.os.Bundle
import androidx.fragment.app.Fragment
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

class WaitAudienceBuilder {
    fun build(item: ScheduleItem): Fragment {
        // WaitAudienceFragment reads the schedule back under this same "item" key.
        val fragment = WaitAudienceFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("item", item)
        }
        return fragment
    }
}
