/*
 * Creates an explicit Intent that starts InAppPurchaseActivity from the given context, with no
 * extras.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase

import android.content.Context
import android.content.Intent

class InAppPurchaseActivityBuilder {
    fun build(context: Context): Intent {
        return Intent(context, InAppPurchaseActivity::class.java)
    }
}
