/*
 * Lets the user pick a date and time and send a single-live request to the profile passed in the
 * fragment's arguments. newInstance stores the profile, and onCreateView reads it back and wires
 * the toolbar, the message and the date field. Tapping the date opens a picker. A result posted
 * under "keyInput" on the parent fragment manager runs didTappedSendButton, which shows the chosen
 * time, converts it to UTC and calls scheduleUseCase.request. On success, a dialog is shown and
 * the activity closes after two seconds; on failure, an error dialog is shown.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.ui.scene.common.DateTimePickerDialogFragment
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.dynamic_view.ResultDialogFragment

class RequestFragment : Fragment() {

  private val scheduleUseCase = ScheduleUseCase()
  private lateinit var dateTextView: TextView

  private lateinit var profile: Profile

  @SuppressLint("SetTextI18n")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val fragment = inflater.inflate(R.layout.fragment_request, container, false)

    // The cast throws if no "profile" argument is present, so the fragment has to be created
    // through newInstance.
    profile = arguments?.getSerializable("profile") as Profile

    // title
    val toolbar = fragment.findViewById<View>(R.id.toolbar)
    toolbar.findViewById<TextView>(R.id.title).text = getString(R.string.request_title)
    toolbar.findViewById<ImageView>(R.id.backButton).setOnClickListener {
      requireActivity().finish()
    }

    // message
    val messageTextView = fragment.findViewById<TextView>(R.id.messageTextView)
    messageTextView.text = String.format(getString(R.string.request_message), profile.name)

    dateTextView = fragment.findViewById(R.id.dateTextView)
    dateTextView.setOnClickListener {
      // The tag check stops repeated taps from opening a second picker while one is already
      // showing.
      if (parentFragmentManager.findFragmentByTag("dateTime") == null) {
        DateTimePickerDialogFragment().show(parentFragmentManager, "dateTime")
      }
    }

    // resultを受け取る
    parentFragmentManager.setFragmentResultListener(
      "keyInput",
      this
    ) { _, data: Bundle ->
      didTappedSendButton(data)
    }

    return fragment
  }

  private fun didTappedSendButton(data: Bundle) {
    // Any key missing from the result bundle defaults to 0.
    val year = data.getInt("keyYear", 0)
    val month = data.getInt("keyMonth", 0)
    val day = data.getInt("keyDay", 0)
    val hour = data.getInt("keyHour", 0)
    val min = data.getInt("keyMinute", 0)

    // The year is left as it is, while month, day, hour and minute are padded to two digits; for
    // example, month 3 and day 7 give /03/07, and hour 9 with minute 5 gives 09:05.
    val dateStr = "${year}/${String.format("%02d", month)}/${String.format("%02d", day)}"
    val timeStr = "${String.format("%02d", hour)}:${String.format("%02d", min)}"
    val text = "$dateStr $timeStr"
    dateTextView.text = text

    // Seconds are added only for the UTC conversion; the text shown on screen has no seconds.
    val t = CoreUtility.changeUtcTime(text + ":00")
    scheduleUseCase.request(LiveType.SINGLE, profile.userId, t) { result ->
      if (result.isSuccess) {
        // The callback can arrive after the fragment is detached, and parentFragmentManager and
        // requireActivity would throw at that point.
        if (isAdded) {
          // 完了を示す
          val resultDialog = ResultDialogFragment(getString(R.string.sent))
          resultDialog.show(parentFragmentManager, "resultDialogTag")
          // 2秒後に画面を閉じる
          Handler().postDelayed({
            // This is checked again because the fragment can be removed during the 2000 ms delay.
            if (isAdded) {
              requireActivity().finish()
            }
          }, 2000)

        }
      } else {
        // errorDialog takes an APIError, so the failure is cast to that type.
        val error = result.exceptionOrNull() as APIError
        if (isAdded) {
          InternalUtility.errorDialog(error, requireContext()).show()
        }
      }
    }
  }

  companion object {
    /**
     * newInstance
     * @param item Profile
     */
    fun newInstance(item: Profile): RequestFragment {
      val fragment = RequestFragment()
      // Passing the profile through the arguments bundle keeps it available when the system
      // recreates the fragment.
      val args = Bundle().apply {
        putSerializable("profile", item)
      }
      fragment.arguments = args
      return fragment
    }
  }
}
