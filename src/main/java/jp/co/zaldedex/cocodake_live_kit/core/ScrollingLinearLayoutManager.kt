/*
 * Linear layout manager whose smooth scroll takes a set time. smoothScrollToPosition estimates the
 * pixel distance from the first attached child's height and position. It then starts an inner
 * LinearSmoothScroller that spreads that distance over duration, giving each step time in
 * proportion to its pixels.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewを任意のスクロール時間で指定
 * @param context Context
 * @param orientation Int
 * @param reverseLayout Boolean
 * @param duration Int:スクロール時間
 */
class ScrollingLinearLayoutManager(context: Context, orientation: Int,reverseLayout: Boolean,private val duration: Int) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Returns without scrolling when no child is attached, because the distance estimate needs a
     * measured child.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // リサイクラービューの最も上のアイテムの高さを取得
        val topChildView = recyclerView.getChildAt(0)
        // NULLチェック
        if (topChildView == null) {
            //スクロールせずに、メソッドを抜ける
            return
        }
        val childHeight = topChildView.height
        // Assumes every row has the first child's height. With 100px rows, the top child at
        // position 2 and target 7, dist is 100*(2-7) = -500, so the scroll covers 500px.
        val dist = childHeight * (recyclerView.getChildLayoutPosition(topChildView) - position)
        // スクロール距離を取得
        val scrollY = Math.abs(dist)
        // スクロール距離=0の場合はY位置を使用
        val smoothScroller =
            SmoothScroller(recyclerView.context, if (scrollY == 0) Math.abs(topChildView.y).toInt() else scrollY, duration)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * SmoothScroller（内部クラス）
     * @param context Context
     * @param distanceInPixels Int:スクロール距離
     * @param duration Int:スクロール時間
     */
    private inner class SmoothScroller(context: Context, distanceInPixels: Int, duration: Int) : LinearSmoothScroller(context) {
        // スクロール距離
        private val distanceInPixels: Float
        // スクロール時間
        private val duration: Float

        /**
         * ターゲットポイントを計算
         * @param targetPosition Int
         * @return PointF?
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegates to the outer layout manager, so the direction follows its orientation and
            // reverse setting.
            return this@ScrollingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }


        init {
            this.distanceInPixels = distanceInPixels.toFloat()
            this.duration = duration.toFloat()
        }

        // ピクセル数による所要時間を返す
        override fun calculateTimeForScrolling(dx: Int): Int {
            // Time grows linearly with dx, so the whole estimated distance takes duration. With
            // 500px over 300ms, a 250px step gets 150ms.
            val proportion = dx / distanceInPixels
            return (duration * proportion).toInt()
        }
    }
}
