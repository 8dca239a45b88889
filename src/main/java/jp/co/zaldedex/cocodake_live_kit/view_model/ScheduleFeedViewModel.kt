/*
 * Sets the text, colours and enabled state of schedule views from a ScheduleItem, through
 * data-binding adapters that layouts reach by attribute name. Each adapter writes only to the view
 * it is given and keeps no state, so the adapters can run in any order. The status badge and the
 * action button decide in the same order: liveStatus first, then reserveFlag, then isSoldOut. For
 * other statuses the button also uses interestFlag. Times pass through
 * InternalUtility.changeLocalTime before CoreUtility.dateFormat renders them.
 */
package jp.co.zaldedex.cocodake_live_kit.view_model

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFrameType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

object ScheduleFeedViewModel {

    @JvmStatic
    @BindingAdapter("android:bindingScheduleLiveDate")
    fun bindingScheduleLiveDate(view: TextView, item: ScheduleItem?) {
        // When the item or its startTime is null, nothing is written, so the view keeps whatever
        // text it already had.
        item?.let {
            if (it.startTime != null) {
                view.text =
                    CoreUtility.dateFormat(InternalUtility.changeLocalTime(it.startTime),
                        "yyyy/MM/dd")
            }
        }
    }

    @JvmStatic
    @BindingAdapter("android:bindingScheduleLiveTime")
    @SuppressLint("SetTextI18n")
    fun bindingScheduleLiveTime(view: TextView, item: ScheduleItem?) {
        item?.let {
            if (it.startTime != null) {
                // The start and end times are each formatted with the pattern H:mm and joined by
                // the wave dash U+301C. For example, a local start of 9:00 and end of 10:30 gives
                // "9:00〜10:30".
                view.text =
                    CoreUtility.dateFormat(InternalUtility.changeLocalTime(it.startTime), "H:mm") +
                            "\u301c" + CoreUtility.dateFormat(
                        InternalUtility.changeLocalTime(it.endTime),
                        "H:mm"
                    )
            }
        }
    }

    /**
     * With requireAll false, a layout may set only the status attribute, and the home flag then
     * arrives as false. Only the reserved case reads home.
     */
    @BindingAdapter("android:bindingScheduleLiveStatus", "android:home", requireAll = false)
    @JvmStatic
    fun bindingScheduleLiveStatus(view: TextView, item: ScheduleItem, home: Boolean = false) {

        // liveStatus is compared with the rawValue of each LiveStatus, so any value matching
        // neither LIVE nor RESERVE falls to the else branch.
        when (item.liveStatus) {
            LiveStatus.LIVE.rawValue -> {

                // reserveFlag is compared with true, so null counts as not reserved. A reserved
                // item shows standby on textColor when home is true and the reserved title on
                // green otherwise; the RESERVE branch below does the same.
                if (item.reserveFlag == true) {
                    if (home) {
                        view.text = view.context.getString(R.string.standby)
                        view.background =
                            CoreUtility.setDrawableColorFilter(
                                view.context,
                                R.drawable.shape_status,
                                R.color.textColor
                            )
                    } else {
                        view.text = view.context.getString(R.string.home_section_title_reserved)
                        view.background =
                            CoreUtility.setDrawableColorFilter(
                                view.context,
                                R.drawable.shape_status,
                                R.color.green
                            )
                    }
                } else {

                    // Not reserved while live: the sold-out or live label is shown, both on pink.
                    if (item.isSoldOut) {
                        view.text =
                            view.context.getString(R.string.sold_out_status)
                    } else {
                        view.text =
                            view.context.getString(R.string.live_status_live)
                    }
                    view.background =
                        CoreUtility.setDrawableColorFilter(
                            view.context,
                            R.drawable.shape_status,
                            R.color.pink
                        )
                }

            }
            LiveStatus.RESERVE.rawValue -> {

                if (item.reserveFlag == true) {
                    if (home) {
                        view.text = view.context.getString(R.string.standby)
                        view.background =
                            CoreUtility.setDrawableColorFilter(
                                view.context,
                                R.drawable.shape_status,
                                R.color.textColor
                            )
                    } else {
                        view.text = view.context.getString(R.string.home_section_title_reserved)
                        view.background =
                            CoreUtility.setDrawableColorFilter(
                                view.context,
                                R.drawable.shape_status,
                                R.color.green
                            )
                    }
                } else {
                    // Not reserved before the live: sold out on pink, otherwise the accepting
                    // label on green. For example, RESERVE with reserveFlag false and isSoldOut
                    // false gives live_status_accepting_fan on green.
                    if (item.isSoldOut) {
                        view.text =
                            view.context.getString(R.string.sold_out_status)
                        view.background =
                            CoreUtility.setDrawableColorFilter(
                                view.context,
                                R.drawable.shape_status,
                                R.color.pink
                            )
                    } else {
                        view.text =
                            view.context.getString(R.string.live_status_accepting_fan)
                        view.background =
                            CoreUtility.setDrawableColorFilter(
                                view.context,
                                R.drawable.shape_status,
                                R.color.green
                            )
                    }
                }

            }
            else -> {
                // Every other status shows the schedule label on lightBlue, whatever the flags
                // are.
                view.text =
                    view.context.getString(R.string.live_status_schedule)
                view.background =
                    CoreUtility.setDrawableColorFilter(
                        view.context,
                        R.drawable.shape_status,
                        R.color.lightBlue
                    )
            }
        }

    }

    @BindingAdapter("android:bindingScheduleLiveButton")
    @JvmStatic
    fun bindingScheduleLiveButton(view: Button, item: ScheduleItem) {
        // The button's state is decided in setLiveStatusButton, which follows the same status
        // order as the badge above.
        setLiveStatusButton(item, view)
    }

    @BindingAdapter("android:bindingFrame")
    @JvmStatic
    fun bindingFrame(view: LinearLayout, frameType: Int) {

        // frameType is matched against enum ordinals, so reordering ScheduleFrameType changes
        // which colour each value gets. POINT gets pink, INTEREST gets lightBlue, and every other
        // integer gets green. All three calls pass the same white fill and numeric arguments; only
        // the last colour differs.
        if (frameType == ScheduleFrameType.POINT.ordinal) {
            view.background = CoreUtility.backgroundDrawable(
                view.context,
                R.color.white,
                3F,
                1,
                R.color.pink
            )
        } else if (frameType == ScheduleFrameType.INTEREST.ordinal) {
            view.background = CoreUtility.backgroundDrawable(
                view.context,
                R.color.white,
                3F,
                1,
                R.color.lightBlue
            )
        } else {
            view.background = CoreUtility.backgroundDrawable(
                view.context,
                R.color.white,
                3F,
                1,
                R.color.green
            )
        }

    }

    @BindingAdapter("android:bindingStrikeThrough")
    @JvmStatic
    fun bindingStrikeThrough(view: TextView, item: ScheduleItem) {

        // The TextView's own Paint is changed in place, so its flags stay as set until this
        // adapter runs again for the same view.
        val paint = view.paint

        // A non-null campaignPoint draws the text struck through. A null one clears the line, so a
        // view bound earlier to a campaign item no longer shows it.
        if (item.campaignPoint != null) {
            // The strike-through flag is added to the existing flag set, and antialiasing is
            // turned on on the next line.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
        } else {
            // Only the strike-through flag is removed; other paint flags are kept.
            paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * reserveFlag is checked before isSoldOut, so a reserved sold-out item still shows standby and
     * stays enabled. Only unreserved sold-out items and items already marked with interest are
     * disabled. For example, LIVE with reserveFlag null and isSoldOut true gives sold_out on
     * borderColor, disabled.
     */
    private fun setLiveStatusButton(item: ScheduleItem, view: Button) {
        if (item.liveStatus == LiveStatus.LIVE.rawValue) {
            if (item.reserveFlag == true) { // 予約済み
                view.text =
                    view.context.getString(R.string.standby)
                view.background = CoreUtility.setDrawableColorFilter(
                    view.context,
                    R.drawable.shape_button,
                    R.color.pink
                )
                view.isEnabled = true
            } else {
                if (item.isSoldOut) {
                    view.text = view.context.getString(R.string.sold_out)
                    view.background = CoreUtility.setDrawableColorFilter(
                        view.context,
                        R.drawable.shape_button,
                        R.color.borderColor
                    )
                    view.isEnabled = false
                } else {
                    view.text = view.context.getString(R.string.to_live)
                    view.background = CoreUtility.setDrawableColorFilter(
                        view.context,
                        R.drawable.shape_button,
                        R.color.pink
                    )
                    view.isEnabled = true
                }
            }
        } else if (item.liveStatus == LiveStatus.RESERVE.rawValue) {
            if (item.reserveFlag == true) { // 予約済み
                view.text =
                    view.context.getString(R.string.standby)
                view.background = CoreUtility.setDrawableColorFilter(
                    view.context,
                    R.drawable.shape_button,
                    R.color.pink
                )
                view.isEnabled = true
            } else {
                if (item.isSoldOut) {
                    view.text = view.context.getString(R.string.sold_out)
                    view.background = CoreUtility.setDrawableColorFilter(
                        view.context,
                        R.drawable.shape_button,
                        R.color.borderColor
                    )
                    view.isEnabled = false
                } else {
                    // Unreserved and not sold out before the live: the button offers to_reserve on
                    // green and is enabled.
                    view.text = view.context.getString(R.string.to_reserve)
                    view.background = CoreUtility.setDrawableColorFilter(
                        view.context,
                        R.drawable.shape_button,
                        R.color.green
                    )
                    view.isEnabled = true
                }
            }
        } else {
            // Any status other than LIVE or RESERVE always shows the interest label; interestFlag
            // only decides the colour and the enabled state.
            view.text = view.context.getString(R.string.interest)
            if (item.interestFlag == true) { // 気になる済みか否か
                // TODO: この辺りはViewModel ではなく Ui層(Activity,Fragment) へロジックを移動する
                view.background = CoreUtility.setDrawableColorFilter(
                    view.context,
                    R.drawable.shape_button,
                    R.color.borderColor
                )
                view.isEnabled = false
            } else {
                // A null interestFlag counts as not yet marked, so the button is lightBlue and
                // enabled.
                view.background = CoreUtility.setDrawableColorFilter(
                    view.context,
                    R.drawable.shape_button,
                    R.color.lightBlue
                )
                view.isEnabled = true
            }
        }
    }
}
