package jp.co.zaldedex.cocodake_live_fan.presentation.change_password

import android.content.Context
import android.content.Intent

class ChangePasswordActivityBuilder {
    /**
     * Opens ChangePasswordActivity; the intent carries no extras.
     */
    fun build(context: Context): Intent {
        return Intent(context, ChangePasswordActivity::class.java)
    }
}
