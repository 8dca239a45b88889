package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Test helpers shared by the settings and account screen tests. */

/** Runs the main looper's clock past the screens' one-second "sent" pause. */
fun passOneSecond() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

/** Lays a RecyclerView out tall enough to bind every row. */
fun layOutAll(list: RecyclerView) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
}

/** The visible TextViews under [root] whose text is [text]. */
fun viewsWithText(root: View, text: String): List<TextView> = when {
    root is TextView && root.text.toString() == text && root.isShown -> listOf(root)
    root is ViewGroup -> (0 until root.childCount).flatMap { viewsWithText(root.getChildAt(it), text) }
    else -> emptyList()
}

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The message of the latest AlertDialog (error dialogs and simple alerts). */
fun latestAlertMessage(): String? =
    latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
