/*
 * Adds no instantiate override, so fragments come from FragmentFactory's default; build only
 * returns an explicit Intent for DeliverySettingActivity.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentFactory

class DeliverySettingFragmentFactory: FragmentFactory() {

    fun build(context: Context): Intent {
        return Intent(context, DeliverySettingActivity::class.java)
    }
}
