/*
 * Creates the explicit Intent that opens ChangeMailAddressActivity from a given Context.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.chage_mail_address

import android.content.Context
import android.content.Intent

class ChangeMailAddressBuilder {
    fun build(context: Context): Intent {
        return Intent(context, ChangeMailAddressActivity::class.java)
    }
}
