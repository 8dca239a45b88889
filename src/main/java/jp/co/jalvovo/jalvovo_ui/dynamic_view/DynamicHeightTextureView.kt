/*
 * Sizes a TextureView so its height always follows its width times an aspectRatio that is read
 * once from the DynamicHeightView attributes when the view is built from XML.
 */
package jp.co.jalvovo.jalvovo_ui.dynamic_view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

import jp.co.jalvovo.jalvovo_ui.R

class DynamicHeightTextureView : TextureView {

    /**
     * The height per unit of width. It stays 0 when the attribute is missing, and a height of 0
     * follows from that.
     */
    private var aspectRatio = 0.0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val style =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DynamicHeightView, 0, 0)
        try {
            aspectRatio =
                style.getFloat(R.styleable.DynamicHeightView_aspectRatio, 0.0f)
        } finally {
            // Recycling in finally returns the TypedArray even when reading the float throws.
            style.recycle()
        }
        // A negative ratio becomes 0, so the computed height is never negative.
        if (aspectRatio < 0) { aspectRatio = 0f }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the width size times aspectRatio, truncated by toInt. A width of 1080 with
        // a ratio of 0.5625 gives 607.5, which is measured as 607. The parent's height spec size
        // is ignored.
        var spec = intArrayOf(
            MeasureSpec.getSize(widthMeasureSpec),
            ((MeasureSpec.getSize(widthMeasureSpec) * aspectRatio).toInt()))
        setMeasuredDimension(spec[0], spec[1])
        spec = intArrayOf(
            MeasureSpec.getMode(widthMeasureSpec),
            MeasureSpec.getMode(heightMeasureSpec))
        // super.onMeasure sets the final measured size from these specs, keeping the incoming
        // width mode and using an exact height.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), spec[0]),
            MeasureSpec.makeMeasureSpec(
                ((MeasureSpec.getSize(widthMeasureSpec) * aspectRatio).toInt()), MeasureSpec.EXACTLY)
        )
    }
}
