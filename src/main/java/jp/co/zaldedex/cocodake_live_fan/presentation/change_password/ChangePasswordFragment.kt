/*
 * Shows the password form and checks its three fields locally before calling the use case.
 * onCreateView wires the toolbar and submit button and keeps the root in mView, which
 * changePassword and its result callback read. Validation collects every failing rule into one
 * newline-separated message. Only an empty message leads to editPassword, with a progress overlay
 * shown until the callback returns.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import kotlin.text.Regex

/**
 * The use case arrives through the constructor, so this fragment must be built by
 * ChangePasswordFragmentFactory and not by the default no-argument path.
 */
class ChangePasswordFragment(private val userUseCase: UserUseCase) : Fragment() {
    /**
     * Assigned in onCreateView, so changePassword and the editPassword callback depend on
     * onCreateView having run first.
     */
    lateinit var mView: View
    /**
     * Starts true, like the platform's default hint, and changes only through setUserVisibleHint,
     * so screen tracking in onStart is skipped only after a false hint.
     */
    private var isVisibleToUser: Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_change_password,container,false)
        mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.title).text = getString(R.string.password_change_title)
        mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<ImageView>(R.id.back).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                activity?.finish()
            }
        }
        mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.text_button).apply {
            visibility = View.GONE
        }
        // Tapping empty space in the form hides the keyboard.
        mView.findViewById<LinearLayout>(R.id.change_password_layout).setOnClickListener { CoreUtility.keyboardWillHide(requireContext(),it)  }
        mView.findViewById<Button>(R.id.change_password_button).setOnClickListener {
            CoreUtility.keyboardWillHide(requireContext(),it)
            changePassword()
        }
        return mView
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen sends the tracking event again.
        if (isVisibleToUser) FATrackingManager.sendScreenTracking(requireContext(),getString(R.string.screen_name_password_setting))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    private fun changePassword() {
        val currentPassword = mView.findViewById<EditText>(R.id.current_enter_password).text.toString()
        val newPassword = mView.findViewById<EditText>(R.id.new_enter_password).text.toString()
        val confirmationPassword = mView.findViewById<EditText>(R.id.confirmation_enter_password).text.toString()

        // Errors are appended in a fixed order: mismatch, length, characters, then empty
        // confirmation, new and current fields. Example: current "abcd", new "abc" and
        // confirmation "abd" give the mismatch and length messages only.
        var alertMessage = if (newPassword != confirmationPassword) getString(R.string.error_message_same_password) + "\n" else ""

        // Any field under four characters adds one shared message, so an empty field also gets
        // this message beside its own empty-field one.
        if (currentPassword.length < 4 || newPassword.length < 4 || confirmationPassword.length < 4) {
            alertMessage += getString(R.string.error_message_password_restriction) + "\n"
        }

        // The + needs at least one character, so an empty field fails this too, as does any
        // non-ASCII letter or symbol.
        val regex = Regex("^[0-9a-zA-Z]+\$")
        if (!regex.matches(currentPassword) || !regex.matches(newPassword) || !regex.matches(confirmationPassword)) {
            alertMessage += getString(R.string.error_message_alphanumeric) + "\n"
        }

        if (confirmationPassword == "") {
            alertMessage += getString(R.string.error_message_confirmation_password) + "\n"
        }

        if (newPassword == "") {
            alertMessage += getString(R.string.error_message_new_password) + "\n"
        }

        if (currentPassword == "") {
            alertMessage += getString(R.string.error_message_current_password) + "\n"
        }

        // This is empty only when every check passed; otherwise all collected messages appear
        // together in one alert.
        if (alertMessage == "") {

            mView.findViewById<RelativeLayout>(R.id.change_password_progressbar_layout).visibility = View.VISIBLE
            // The result may arrive after the fragment has left its activity, so the callback
            // returns early before touching views or requireContext. In that case the overlay is
            // left as it is.
            userUseCase.editPassword(currentPassword,newPassword,confirmationPassword) { result ->
                if(!this.isAdded
                        || this.isDetached
                        || this.activity == null)  return@editPassword
                result.onSuccess {
                    mView.findViewById<RelativeLayout>(R.id.change_password_progressbar_layout).visibility = View.GONE

                    // The lambda passed to the dialog finishes the activity, closing the screen on
                    // success.
                    DialogBuilder.simpleDialog(requireContext(), getString(R.string.password_setting_password_reset_complete), null, true){requireActivity().finish()}
                }.onFailure {
                    InternalUtility.errorDialog(it as APIError,requireContext()).show()
                    mView.findViewById<RelativeLayout>(R.id.change_password_progressbar_layout).visibility = View.GONE
                }
            }
        } else {
            CoreUtility.simpleAlert(requireContext(), null, message = alertMessage, isCancelable = true)
        }
    }
}
