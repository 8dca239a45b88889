package jp.co.jalvovo.jalvovo_core.drawables

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Fills its bounds by repeating the given drawable at its intrinsic size, with the given tile mode
 * on both axes. A drawable with no intrinsic size makes a 1x1 tile.
 */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply {
        shader = BitmapShader(toBitmap(drawable), tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun toBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
