/*
 * Bottom-anchored dialog for choosing a date from now to about one month ahead and a whole hour.
 * onCreateDialog sets up the window and onCreateView inflates the layout. onActivityCreated wires
 * Cancel and Send, sets the date bounds and locks minutes to 0. Send writes year, 1-based month,
 * day, hour and minute into the bundle field. It then posts the bundle as the "keyInput" fragment
 * result to the parent fragment manager and dismisses. Cancel only dismisses and posts nothing.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.common

import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.GregorianCalendar
import jp.co.zaldedex.cocodake_live_kit.R

class DateTimePickerDialogFragment: DialogFragment() {
    /**
     * The same Bundle is reused on every send, so a later send overwrites the same keys.
     */
    private val bundle = Bundle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_date_time_picker_dialog, container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.cancelTextView).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.sendTextView).setOnClickListener {
            val year = requireView().findViewById<DatePicker>(R.id.datePicker).year
            // DatePicker months run from 0 to 11, so adding 1 stores 1 to 12; March is stored as
            // 3.
            val month = requireView().findViewById<DatePicker>(R.id.datePicker).month + 1
            val day = requireView().findViewById<DatePicker>(R.id.datePicker).dayOfMonth
            // Android 6.0 (API 23) added hour and minute; older versions only have currentHour and
            // currentMinute.
            val hour = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireView().findViewById<TimePicker>(R.id.timePicker).hour
            } else {
                requireView().findViewById<TimePicker>(R.id.timePicker).currentHour
            }
            val minute = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireView().findViewById<TimePicker>(R.id.timePicker).minute
            } else {
                requireView().findViewById<TimePicker>(R.id.timePicker).currentMinute
            }
            // Reading parentFragmentManager throws when the fragment is no longer attached, so the
            // result is posted only while it is added.
            if (isAdded) {
                bundle.putInt("keyYear", year)
                bundle.putInt("keyMonth", month)
                bundle.putInt("keyDay", day)
                bundle.putInt("keyHour", hour)
                bundle.putInt("keyMinute", minute)
                parentFragmentManager.setFragmentResult("keyInput", bundle)
            }
            dismiss()
        }

        val baseCalendar: Calendar = Calendar.getInstance()
        val year = baseCalendar[Calendar.YEAR]
        val month = baseCalendar[Calendar.MONTH]
        val day = baseCalendar[Calendar.DATE]
        val gregCalendar = GregorianCalendar()
        // Calendar.MONTH starts at zero, so month + 1 is next month, and the time of day stays at
        // now. Lenient rollover handles overflow: in December, 11 + 1 = 12 becomes January of next
        // year, and January 31 becomes February 31, which rolls into early March.
        gregCalendar[year, month + 1] = day
        requireView().findViewById<DatePicker>(R.id.datePicker).maxDate = gregCalendar.timeInMillis
        // Subtracting one second keeps today selectable even though time has passed since the
        // picker was created.
        requireView().findViewById<DatePicker>(R.id.datePicker).minDate = System.currentTimeMillis() - 1000

        requireView().findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        // Only whole hours can be chosen: the minute is always reset to 0
        requireView().findViewById<TimePicker>(R.id.timePicker).setOnTimeChangedListener { timePicker, _, _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.minute = 0
            } else {
                timePicker.currentMinute = 0
            }
        }
        // The listener only fires on a change, so the starting value is set to 0 here as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<TimePicker>(R.id.timePicker).minute = 0
        } else {
            requireView().findViewById<TimePicker>(R.id.timePicker).currentMinute = 0
        }

        // Looks up the platform's internal "minute" view by name and disables it so the minute
        // field cannot be edited.
        val resourceId: Int =
            Resources.getSystem().getIdentifier("minute", "id", "android")
        val minuteTextView: View = requireView().findViewById<TimePicker>(R.id.timePicker).findViewById(resourceId)
        minuteTextView.isEnabled = false

        // Stops the inner number fields of both pickers from taking focus.
        requireView().findViewById<TimePicker>(R.id.timePicker).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        requireView().findViewById<DatePicker>(R.id.datePicker).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.noDimDialogFragmentStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_date_time_picker_dialog)

        // Stretches the window to full width and pins it to the bottom edge.
        dialog.window?.setLayout(  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }
}
