/*
 * Drives EmitterView with a single image type and counts the children of its containerView.
 */
package jp.co.jalvovo.jalvovo_ui.emitter_view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import jp.co.jalvovo.jalvovo_ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EmitterViewTest {

    @Test
    fun anImageFloatsUpAndIsRemovedAfterThreeSeconds() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "match_parent").build()
        val view = EmitterView(RuntimeEnvironment.getApplication(), attrs)
        // A single entry, so every emitted image comes from the CAT type.
        view.emitterImages = listOf(Pair(EmitterImageType.CAT, 100.0))
        val container = view.findViewById<ViewGroup>(R.id.containerView)
        // One started before layout floats from its position.
        view.startAnimating()
        // startAnimating adds a child at once, even before the view has been measured or laid out.
        assertEquals(1, container.childCount)
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 900)

        view.startAnimating()
        // A second call after layout adds a second child instead of replacing the first.
        assertEquals(2, container.childCount)
        // The emitted child is an ImageView whose drawable has been set.
        assertNotNull((container.getChildAt(1) as ImageView).drawable)

        // Advancing the main looper by 3100 ms lets both images finish and be removed, so the
        // container is empty again.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0, container.childCount)
    }
}
