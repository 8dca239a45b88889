/*
 * Models a broadcast's talk mode as video, audio or text, each with an integer code and a
 * localized subtitle.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import android.content.Context

import jp.co.zaldedex.cocodake_live_kit.R

enum class TalkType(val rawValue: Int) {
    VIDEO(1),
    AUDIO(2),
    TEXT(3)
    ;

    /**
     * The when has no else, so a new mode needs its own branch here.
     */
    fun subText(context: Context): String {
        return when (this) {
            VIDEO -> context.getString(R.string.broadcast_setting_view_sub_text_video)
            AUDIO -> context.getString(R.string.broadcast_setting_view_sub_text_audio)
            TEXT -> context.getString(R.string.broadcast_setting_view_sub_text_text)
        }
    }

    companion object {
        /**
         * Unknown codes fall back to VIDEO; rawValueOf(7) returns VIDEO.
         */
        fun rawValueOf(rawValue: Int): TalkType {
            return values().firstOrNull { it.rawValue == rawValue } ?: VIDEO
        }
    }
}
