/*
 * Builds the explicit Intent that opens SettingActivity from any Context.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import android.content.Context
import android.content.Intent

class SettingActivityBuilder {
    fun build(context: Context) = Intent(context, SettingActivity::class.java)
}
