/*
 * Holds mutable user settings with defaults, and talkType converts the stored raw integer into a
 * TalkType on every read.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.settings

import jp.co.zaldedex.cocodake_live_kit.core.TalkType

data class Settings(
    var isLiveCaution: Boolean = true,
    var settingTypeRawValue: Int = 1,
    var isBeautyOn: Boolean = true,
) {
    val talkType: TalkType
        get() = TalkType.rawValueOf(settingTypeRawValue)
}
