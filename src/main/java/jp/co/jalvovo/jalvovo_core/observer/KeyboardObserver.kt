/*
 * Reports whether the soft keyboard looks open by watching layout passes of the activity's content
 * view. Each pass compares the visible window frame with the display height and emits OPENED or
 * CLOSED, with repeats suppressed; disposing the subscription removes the layout listener.
 */
package jp.co.jalvovo.jalvovo_core.observer

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.reactivex.Observable

class KeyboardObserver(
  private val activity: Activity?,
) {

  /**
   * Kept across observe calls; CLOSED is emitted only once an open has been seen, so an initial
   * closed layout emits nothing.
   */
  private var isFirstOpened = false

  fun observe(): Observable<KeyboardStatus> {
    if (activity == null) {
      return Observable.just(KeyboardStatus.CLOSED)
    }

    val ca = activity.findViewById<ViewGroup?>(android.R.id.content)

    val metrics = DisplayMetrics().also {
      activity.windowManager.defaultDisplay.getMetrics(it)
    }
    val displayHeight = metrics.heightPixels

    return Observable.create<KeyboardStatus> { emitter ->

      val listener = ViewTreeObserver.OnGlobalLayoutListener {
        if (ca == null) {
          emitter.onNext(KeyboardStatus.CLOSED)
          return@OnGlobalLayoutListener
        }

        val r = Rect()
        ca.getWindowVisibleDisplayFrame(r)
        val keypadHeight = displayHeight - r.height()
        // Example: display 2000 px gives a 300 px threshold; a 1200 px visible frame leaves 800 >
        // 300, so OPENED.
        if (keypadHeight > displayHeight * MIN_KEYBOARD_HEIGHT_RATIO) {
          isFirstOpened = true
          emitter.onNext(KeyboardStatus.OPENED)
        } else if (isFirstOpened) {
          emitter.onNext(KeyboardStatus.CLOSED)
        }
      }

      ca?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
      ca?.also {
        emitter.setCancellable {
          ca.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
      }
    }.distinctUntilChanged()
  }

  companion object {
    // Share of the screen height the visible frame must lose for the keyboard to count as open
    const val MIN_KEYBOARD_HEIGHT_RATIO = 0.15
  }
}
