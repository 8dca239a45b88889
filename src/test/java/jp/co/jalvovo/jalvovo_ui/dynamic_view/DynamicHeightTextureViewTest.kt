/*
 * Checks that DynamicHeightTextureView derives its height from an exact width and its aspectRatio
 * attribute.
 */
package jp.co.jalvovo.jalvovo_ui.dynamic_view

import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import jp.co.jalvovo.jalvovo_ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicHeightTextureViewTest {

    @Test
    fun theHeightFollowsTheWidthAndTheAspectRatioAttribute() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.aspectRatio, "0.5625").build()
        val view = DynamicHeightTextureView(RuntimeEnvironment.getApplication(), attrs)

        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))

        // 1080 × 0.5625 = 607.5, and the expected 607 shows the fraction is dropped. The AT_MOST
        // limit of 1920 does not come into play.
        assertEquals(1080 to 607, view.measuredWidth to view.measuredHeight)
    }
}
