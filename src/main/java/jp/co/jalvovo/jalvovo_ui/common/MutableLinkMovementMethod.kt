package jp.co.jalvovo.jalvovo_ui.common

import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A LinkMovementMethod whose link taps can be taken over: with a listener set, a tap on a URLSpan
 * goes to onUrlClick instead of the span's own handler. Without one it behaves as its parent.
 */
class MutableLinkMovementMethod : LinkMovementMethod() {

    interface OnUrlClickListener {
        fun onUrlClick(widget: TextView, uri: Uri)
    }

    private var onUrlClickListener: OnUrlClickListener? = null

    fun setOnUrlClickListener(listener: OnUrlClickListener?) {
        onUrlClickListener = listener
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val listener = onUrlClickListener
        val layout = widget.layout
        if (listener != null && layout != null && event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(offset, offset, URLSpan::class.java)
            if (links.isNotEmpty()) {
                Selection.removeSelection(buffer)
                listener.onUrlClick(widget, Uri.parse(links[0].url))
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
