/*
 * The actions the settings list asks its host to perform when rows are tapped.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import android.content.Intent

interface SettingViewInput {
    fun showWebView(url: String)
    fun showActivity(intent: Intent)
    fun logout()
}
