package jp.co.jalvovo.jalvovo_ui.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be held: while held, touches do not turn pages, and pages change
 * only through setCurrentItem (for example from its TabLayout).
 */
class HoldableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var isSwipeHold = false

    fun setSwipeHold(hold: Boolean) {
        isSwipeHold = hold
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !isSwipeHold && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return !isSwipeHold && super.onTouchEvent(ev)
    }
}
