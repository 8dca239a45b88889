/*
 * Helpers for number display, dp-to-pixel conversion and scaling a packed color's alpha.
 */
package jp.co.jalvovo.jalvovo_core.extensions

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Groups digits using the default locale's separator, for example 1234567 becomes "1,234,567".
 */
fun Int.formattedJPString(): String = String.format("%,d", this)

// Converts a dp value to pixels.
fun Int.toPx(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)

/**
 * Scales the existing alpha rather than replacing it: alpha 128 with 0.5 becomes 64.
 */
@ColorInt
fun Int.setAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, Math.round(Color.alpha(this) * alpha))
