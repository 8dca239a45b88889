/*
 * Sizes an AppCompatImageView so its height is its width times an aspectRatio read from the
 * DynamicHeightView attributes, whatever the image content is.
 */
package jp.co.jalvovo.jalvovo_ui.dynamic_view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import jp.co.jalvovo.jalvovo_ui.R

class DynamicHeightView : AppCompatImageView {

    /**
     * Set only in the constructor. A missing attribute gives 0, which gives a zero height.
     */
    private var aspectRatio = 0.0f

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val style =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DynamicHeightView, 0, 0)
        try {
            aspectRatio =
                style.getFloat(R.styleable.DynamicHeightView_aspectRatio, 0.0f)
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading fails.
            style.recycle()
        }
        // Clamping a negative ratio to 0 keeps the height spec built below from being negative.
        if (aspectRatio < 0) { aspectRatio = 0f }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height comes only from the width. A width of 400 with a ratio of 0.75 gives 300.
        // Fractions are dropped by toInt, and the height spec passed in by the parent is not used
        // for its size.
        var spec = intArrayOf(
                MeasureSpec.getSize(widthMeasureSpec),
                ((MeasureSpec.getSize(widthMeasureSpec) * aspectRatio).toInt()))
        setMeasuredDimension(spec[0], spec[1])
        spec = intArrayOf(
                MeasureSpec.getMode(widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec))
        // super.onMeasure makes the final measurement from these sizes, keeps the incoming
        // width mode and takes the height exactly.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), spec[0]),
            MeasureSpec.makeMeasureSpec(
                ((MeasureSpec.getSize(widthMeasureSpec) * aspectRatio).toInt()), MeasureSpec.EXACTLY)
        )
    }
}
