/*
 * Builds an explicit Intent that opens DeliverySettingActivity from the given context, with no
 * extras.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting

import android.content.Context
import android.content.Intent

class DeliverySettingActivityBuilder {

    fun build(context: Context): Intent {
        return Intent(context, DeliverySettingActivity::class.java)
    }
}
