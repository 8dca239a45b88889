/*
 * Enum of announcement icons, each with an integer rawValue, that turns into a drawable through
 * the given context.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import jp.co.zaldedex.cocodake_live_kit.R

enum class AnnounceIcon(val rawValue: Int) {

    NONE(0),
    COMMENT(1),
    TIME(2),
    INFO(3);

    /**
     * Matches on rawValue, so NONE (0) falls to else and returns null; callers must handle having
     * no icon.
     */
    fun image(context: Context): Drawable? {
        return when(rawValue) {
            COMMENT.rawValue -> ContextCompat.getDrawable(context, R.drawable.ic_comment)
            TIME.rawValue -> ContextCompat.getDrawable(context, R.drawable.ic_time)
            INFO.rawValue -> ContextCompat.getDrawable(context, R.drawable.ic_info)
            else -> null
        }
    }
}
