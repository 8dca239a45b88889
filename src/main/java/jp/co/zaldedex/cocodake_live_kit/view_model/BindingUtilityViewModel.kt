/*
 * Data-binding adapters that put formatted times into TextViews and apply optional width and
 * height values to views. Each time string first goes through InternalUtility.changeLocalTime and
 * is then formatted by CoreUtility. The size adapters edit the view's existing layout params.
 */
package jp.co.zaldedex.cocodake_live_kit.view_model

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import java.text.ParseException
import java.util.Date

import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

object BindingUtilityViewModel {
    @BindingAdapter("android:bindingPostedTime")
    @JvmStatic
    @Throws(ParseException::class)
    fun bindingPostedTime(view: TextView, postedTime: String) {
        // Current epoch milliseconds, compared with the parsed posted time so CoreUtility can
        // describe the elapsed difference.
        val currentTime = Date().time
        val postedTime1 = CoreUtility.getPostedTimeDateFormat(InternalUtility.changeLocalTime(postedTime)).time
        view.text = CoreUtility.getTimeDifference(
            view.context,
            currentTime,
            postedTime1,
            postedTime
        )
    }

    @BindingAdapter("android:layout_width")
    @JvmStatic
    fun layoutWidth(view: View, width: Int?) {
        // A null width leaves the view untouched. Otherwise the params are read, edited and
        // reassigned so the view applies the change, which requires the view to already have
        // layout params.
        width?.let {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
        }
    }

    @BindingAdapter("android:layout_height")
    @JvmStatic
    fun layoutHeight(view: View, height: Int?) {
        height?.let {
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }

    @BindingAdapter("android:bindingTimeHMM")
    @JvmStatic
    fun bindingTimeHMM(view: TextView, time: String?) {
        time?.let {
            var postedTime = CoreUtility.dateFormat(
                InternalUtility.changeLocalTime(time),
                "H:mm"
            )
            // Pads single-digit-hour times: "9:05" (4 chars) becomes "9:05" plus two spaces, while
            // "12:30" (5 chars) is left as is.
            if (postedTime.length == 4) postedTime += "  "
            view.text = postedTime
        }
    }

    @BindingAdapter("android:bindingLogTimeHMM")
    @JvmStatic
    fun bindingLogTimeHMM(view: TextView, time: String?) {
        // Same conversion as bindingTimeHMM but without padding, so "9:05" stays four characters.
        time?.let {
            view.text = CoreUtility.dateFormat(
                InternalUtility.changeLocalTime(time),
                "H:mm"
            ).toString()
        }
    }
}
