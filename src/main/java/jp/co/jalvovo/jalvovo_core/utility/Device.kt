/*
 * Both sizes come from the context's resources' display metrics, so each call reads the value
 * current at that moment.
 */
package jp.co.jalvovo.jalvovo_core.utility

import android.content.Context

/**
 * 端末の画面サイズ (pixels, current orientation)
 */
object Device {

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
