/*
 * Shows chooser events as animated overlay views. An event that combines with a view already
 * showing is merged into that view's count instead of getting a new view. pushChooserEvent queues
 * the event and runs handleNextEvent. When a view calls needsDismiss, the event is reported
 * through completionHandler, and dismissView removes the view and resumes the queue.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.domain.socket.ChooserDisplayInterface
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Present
import jp.co.jalvovo.jalvovo_core.extensions.toPx

class ChooserDisplayArea : FrameLayout {
    var completionHandler: ((ChooserDisplayInterface) -> Unit)? = null

    private var isLive: Boolean = false

    private val eventQueues: MutableList<ChooserDisplayInterface> = arrayListOf()
    private var currentViews: MutableList<ChooserDisplayView> = arrayListOf()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * isLive is replaced on each push, so the latest value applies to every queued event handled
     * afterwards.
     */
    fun pushChooserEvent(event: ChooserDisplayInterface, isLive: Boolean) {
        this.isLive = isLive
        eventQueues.add(event)
        handleNextEvent()
    }

    private fun handleNextEvent() {
        // Takes the most recently added event, so the queue runs newest first. An empty queue ends
        // the recursion.
        val event = eventQueues.lastOrNull() ?: return
        eventQueues.remove(event)

        val targetView = currentViews.find { view ->
            view.event!!.shouldComboWith(event)
        }

        // Only Present events merge here. For example, a Present with count 3 that matches a
        // showing view passes 3 to that view's addCount, and no new view is created.
        if (targetView != null && event is Present) {
            // combo
            targetView.addCount(event.count)

            if (!eventQueues.any { it.shouldComboWith(event) }) return
            return handleNextEvent()
        }

        // Merges every other queued event that matches a showing view. Non-Present matches are
        // dropped from the queue without adding to a count.
        val comboEvents: MutableList<ChooserDisplayInterface> = arrayListOf()
        currentViews.map { view ->
            eventQueues.map { event ->
                if (view.event!!.shouldComboWith(event)) {
                    if (event is Present) {
                        view.addCount(event.count)
                    }
                    comboEvents.add(event)
                }
            }
        }
        comboEvents.map {
            eventQueues.remove(it)
        }
        // While views are visible, a Present is held at index 0, the slot taken last, unless the
        // signed-in user sent it, isNotCount is null and the area is live. dismissView retries it
        // later.
        if (event is Present && !currentViews.isEmpty()) {
            val token = AccessToken.current
            if (token == null
                    || token.userId != event.profile.userId
                    || event.isNotCount != null
                    || !isLive) {
                eventQueues.add(0, event)
                return
            }
        }

        val view = dequeueResuableView()
        currentViews.add(view)
        view.event = event
        view.startAnimation()
        addView(view)
        return handleNextEvent()
    }

    private fun dismissView(view: ChooserDisplayView) {
        currentViews = currentViews.filter{ it != view }.toMutableList()

        // Slide up by 20 dp while fading out, then reset the view for reuse.
        view.animate()
                .translationY(0f)
                .translationYBy(-20.toPx(context).toFloat())
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    // The view is reset before handleNextEvent runs, so held events can reuse the
                    // freed space.
                    removeView(view)
                    view.translationY = 0f
                    view.alpha = 1f
                    view.prepareForReuse()
                    handleNextEvent()
                }
                .start()
    }

    private fun dequeueResuableView(): ChooserDisplayView {
        val view = ChooserDisplayView(context)
        view.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // The combo count is written back into the Present before completionHandler runs, so the
        // handler sees the final total.
        view.needsDismiss = {
            (view.event as? Present)?.let {
                it.count = view.currentCombo
            }

            completionHandler?.invoke(view.event!!)
            dismissView(view)
        }
        return view
    }
}
