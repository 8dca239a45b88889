package jp.co.zaldedex.cocodake_live_kit.core

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item spacing in pixels.
 * GROUP_IDOL and HOME_SCHEDULE_FAN are two-column grids: the gap between the columns is margin
 * (half on each side of it) and every row gets margin below.
 * WINNING is a horizontal row: each item but the last gets margin after it.
 */
class MarginItemDecoration(private val margin: Int, private val type: MarginType) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when (type) {
            MarginType.GROUP_IDOL, MarginType.HOME_SCHEDULE_FAN -> {
                val params = view.layoutParams
                val column = if (params is GridLayoutManager.LayoutParams) params.spanIndex else position % 2
                if (column == 0) {
                    outRect.right = margin / 2
                } else {
                    outRect.left = margin / 2
                }
                outRect.bottom = margin
            }
            MarginType.WINNING -> {
                val count = parent.adapter?.itemCount ?: 0
                if (position < count - 1) {
                    outRect.right = margin
                }
            }
        }
    }
}
