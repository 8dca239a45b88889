/*
 * Wraps a schedule item in an explicit Intent for AudienceStreamActivity, stored under the "item"
 * extra key that the receiving screen reads back.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream

import android.content.Context
import android.content.Intent

import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

class AudienceStreamBuilder {

    fun build(context: Context, item: ScheduleItem): Intent {
        val intent = Intent(context, AudienceStreamActivity::class.java)
        intent.putExtra("item", item)
        return intent
    }
}
