/*
 * Click handler that flips the live caution flag in the given settings, then stores those settings
 * as AccessToken's current settings.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.view.View
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.domain.settings.Settings

internal class LiveCautionToggleClick(private val settings: Settings) : (View) -> Unit {
    override fun invoke(p1: View) {
        settings.isLiveCaution = !settings.isLiveCaution
        AccessToken.currentSettings = settings
    }
}
