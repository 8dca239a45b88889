/*
 * Holds the settings of one live broadcast and exposes a bindable comment whose non-blank state
 * drives a bindable enabled flag for data-bound views.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.io.Serializable
import jp.co.zaldedex.cocodake_live_kit.BR
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

data class LiveConfig(
        var liveType: LiveType,
        var liveOverlayType: LiveOverlayType,
        var manageId: Int?,
        var liveId: Int,
        var title: String, // 配信タイトル
        var photoFlag: Boolean?,
        var videoFlag: Boolean?,
        var audioFlag: Boolean?,
        var twoShotFlag: Boolean?,
        var twoShotPoint: Int?,
        var profile: Profile
) : BaseObservable(), Serializable {

    @Bindable
    var comment = ""
        set(value) {
            field = value
            // trimIndent drops blank lines, so a whitespace-only comment such as "   " leaves
            // enabled false, while "  hi" sets it true.
            enabled = value.trimIndent().isNotEmpty()
            // Both ids are notified so that views bound to either property refresh after one
            // assignment.
            notifyPropertyChanged(BR.comment)
            notifyPropertyChanged(BR.enabled)
        }

    @Bindable
    var enabled = false
}
