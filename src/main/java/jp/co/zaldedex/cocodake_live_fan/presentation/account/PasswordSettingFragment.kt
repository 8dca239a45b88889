/*
 * Runs a password screen that works in two modes, chosen by the "type" argument: sign-up, which
 * also asks for a nickname, or password reset. onCreateView reads the arguments, fits the labels
 * and visible fields to the mode, and attaches text watchers. Each watcher updates one of three
 * check flags and then calls buttonIsEnabled, which turns the send button on only when all three
 * flags are true. Tapping send calls submit, which calls the matching use case; on success
 * moveFragment goes on to RootActivity, and on failure showErrorMessage shows a dialog. onStart
 * sends screen tracking only if setUserVisibleHint has first marked the fragment visible.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.account

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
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
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.AuthenticationType
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.sign_up.SignUpUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewFragment
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.common.MutableLinkMovementMethod

class PasswordSettingFragment : Fragment() {

    /**
     * Compared against AuthenticationType SIGN_UP and RESET_PASSWORD throughout. It stays 0 until
     * onCreateView reads the arguments.
     */
    private var type: Int = 0
    /**
     * Set in onCreateView before any listener can run, and read later by submit for both requests.
     */
    private lateinit var email: String
    private lateinit var sendButton: Button
    /**
     * Its visibility always follows the opposite of sendButton's enabled state: visible while the
     * inputs are invalid, gone once they pass.
     */
    private lateinit var alphaButton: Button
    /**
     * Made visible when a request starts, and hidden again inside the request callback, but only
     * if the fragment is still added.
     */
    lateinit var progressbarLayout: RelativeLayout
    /**
     * Holds the last value passed to setUserVisibleHint. onStart reads it to decide whether to
     * send screen tracking.
     */
    private var isVisibleToUser = false
    private val signUpUseCase = SignUpUseCase()
    private val userUseCase = UserUseCase()
    /**
     * The three input checks that buttonIsEnabled combines. All three start false, so the send
     * button starts disabled.
     */
    private var passwordCheckFlag = false
    private var confirmPasswordCheckFlag = false
    private var nicknameCheckFlag = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_password_setting, container, false)
        // If no arguments bundle is set, the let block is skipped and the method returns null
        // below, so no view is shown.
        arguments?.let {
            type = it.getInt("type")
            // Because let is inline, this return leaves onCreateView itself and gives null when
            // the bundle has no "email" string.
            email = it.getString("email") ?: return null
            val toolbar = view.findViewById<View>(R.id.toolbar)
            val title = toolbar.findViewById<TextView>(R.id.title)
            val back = toolbar.findViewById<ImageView>(R.id.backButton)
            back.setOnClickListener {
                CoreUtility.keyboardWillHide(requireContext(), it)
                // Pops this fragment from the back stack after hiding the keyboard.
                fragmentManager?.popBackStack()
            }

            val password = view.findViewById<TextView>(R.id.password)
            val editPassword = view.findViewById<EditText>(R.id.editPassword)
            val editConfirmPassword = view.findViewById<EditText>(R.id.editConfirmPassword)
            val nickname = view.findViewById<TextView>(R.id.nickname)
            val editNickname = view.findViewById<EditText>(R.id.editNickname)
            val acceptMessage = view.findViewById<TextView>(R.id.acceptMessage)
            sendButton = view.findViewById(R.id.sendButton)
            alphaButton = view.findViewById(R.id.alphaButton)
            progressbarLayout = view.findViewById(R.id.progressbarLayout)
            val containerLayout = view.findViewById<LinearLayout>(R.id.containerLayout)
            sendButton.isEnabled = false
            sendButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.green)
            alphaButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.white)
            alphaButton.visibility = View.VISIBLE

            // Sign-up mode shows the nickname field and the terms message. Every other type value
            // gets reset-mode labels and hides both.
            if (type == AuthenticationType.SIGN_UP.type) {
                title.text = getString(R.string.password_setting_title)
                nickname.visibility = View.VISIBLE
                editNickname.visibility = View.VISIBLE
                acceptMessage.visibility = View.VISIBLE
                password.text = getString(R.string.password)
                sendButton.text = getString(R.string.password_setting_to_sign_up)
            } else {
                title.text = getString(R.string.email_confirm_title_password)
                nickname.visibility = View.GONE
                editNickname.visibility = View.GONE
                acceptMessage.visibility = View.GONE
                password.text = getString(R.string.password_setting_new_password)
                sendButton.text = getString(R.string.password_setting_to_set)
            }

            // Tapping a link in acceptMessage opens the URL in a WebViewFragment that replaces
            // R.id.container. The transaction is added to the back stack, so back returns to this
            // screen.
            val movementMethod = MutableLinkMovementMethod()
            movementMethod.setOnUrlClickListener(object : MutableLinkMovementMethod.OnUrlClickListener {
                override fun onUrlClick(widget: TextView, uri: Uri) {
                    val webViewFragment = WebViewFragment()
                    val bundle = Bundle()
                    bundle.putString("url", uri.toString())
                    webViewFragment.arguments = bundle
                    webViewFragment.userVisibleHint = true
                    fragmentManager?.beginTransaction()
                            ?.addToBackStack(null)
                            ?.replace(R.id.container, webViewFragment as Fragment)
                            ?.commit()
                }
            })

            // The string resource is formatted with the two URLs and then parsed as HTML, so the
            // links become clickable spans.
            val html = getString(R.string.password_setting_accept_message, Constants.WebURL.TERMS_OF_SERVICE, Constants.WebURL.PRIVACY_POLICY)
            acceptMessage.text = fromHtml(html)
            acceptMessage.movementMethod = movementMethod
            // Sets the starting button state. In reset mode this also forces the nickname flag to
            // true.
            buttonIsEnabled()
            // Reads all three fields at the moment of the tap. In reset mode the nickname is still
            // read from the hidden field and passed to submit.
            sendButton.setOnClickListener {
                CoreUtility.keyboardWillHide(requireContext(), it)
                val newPs = editPassword.text.toString()
                val confirmPs = editConfirmPassword.text.toString()
                val nickname = editNickname.text.toString()
                submit(newPs, confirmPs, nickname)
            }

            containerLayout.setOnClickListener {
                CoreUtility.keyboardWillHide(requireContext(), it)
            }

            // Matches one or more ASCII letters or digits only, with no symbols or spaces.
            val passwordPattern = Regex("^[0-9a-zA-Z]+$")

            // Check func
            editPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Requires a length from 4 to 10 inclusive and the pattern. For example,
                    // "abc1" passes, "abc" is too short, and "abc_12" fails the pattern.
                    passwordCheckFlag =
                            if (4 <= s.toString().length && 10 >= s.toString().length) {
                                s.toString().matches(passwordPattern)
                            } else {
                                false
                            }
                    // Recomputes the match here as well. Without this, changing the password after
                    // typing the confirmation would leave a stale "matches" flag.
                    confirmPasswordCheckFlag = editConfirmPassword.text.toString() == s.toString()
                    buttonIsEnabled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            editConfirmPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Compared against the password text as it is when this field changes; edits
                    // made later to the password field recompute this flag there.
                    confirmPasswordCheckFlag = s.toString() == editPassword.text.toString()
                    buttonIsEnabled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            editNickname.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Accepts 1 to 15 characters, counted as String.length. An empty nickname
                    // keeps the button disabled.
                    nicknameCheckFlag =
                            1 <= s.toString().length && 15 >= s.toString().length
                    buttonIsEnabled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            return view
        }
        return null
    }

    override fun onStart() {
        super.onStart()
        // Sends nothing unless setUserVisibleHint(true) was called before onStart. The tracked
        // screen name depends on the mode.
        if (isVisibleToUser) {
            if (type == AuthenticationType.SIGN_UP.type) {
                FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_signup_password))
            } else {
                FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_password_resetting_password))
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only stores the flag. It takes effect at the next onStart.
        this.isVisibleToUser = isVisibleToUser
    }

    private fun buttonIsEnabled() {
        // The nickname field is hidden when resetting a password
        if (type == AuthenticationType.RESET_PASSWORD.type) {
            // Setting this on every call means the sign-up-only nickname watcher never controls
            // the result in this mode.
            this.nicknameCheckFlag = true
        }
        // Example in sign-up mode: password "abcd", confirmation "abcd" and nickname "" give true,
        // true and false, so the button stays disabled and alphaButton stays visible.
        if (this.passwordCheckFlag && this.confirmPasswordCheckFlag && this.nicknameCheckFlag) {
            this.sendButton.isEnabled = true
            this.alphaButton.visibility = View.GONE
        } else {
            this.sendButton.isEnabled = false
            this.alphaButton.visibility = View.VISIBLE
        }
    }

    private fun submit(password: String, confirm: String, nickname: String) {
        progressbarLayout.visibility = View.VISIBLE
        // Disabled during the request so repeated taps do not send twice. Only showErrorMessage
        // enables it again. On success it stays disabled.
        sendButton.isEnabled = false
        if (type == AuthenticationType.SIGN_UP.type) {
            val deviceToken = CoreUtility.uniqueId()
            signUpUseCase.signUp(email, password, confirm, nickname, AccessToken.userToken, deviceToken) { result ->
                if (isAdded) {
                    if (result.isSuccess) {
                        moveFragment()
                    } else result.exceptionOrNull()?.let {
                        // The failure exception is passed on as an APIError to build the error
                        // dialog.
                        showErrorMessage(it as APIError)
                    }
                    progressbarLayout.visibility = View.GONE
                }
            }
        } else {
            // The reset request sends the email, null, the new password and the confirmation, in
            // that order.
            userUseCase.resetPassword(email, null, password, confirm) { result ->
                if (isAdded) {
                    if (result.isSuccess) {
                        // On success, moving on waits for the user to press the dialog's button,
                        // which runs moveFragment and then dismisses the dialog.
                        val dialog = DialogBuilder.simpleDialog(requireContext(), getString(R.string.ok), getString(R.string.password_setting_password_reset_complete))
                        dialog.findViewById<Button>(R.id.simple_dialog_button).setOnClickListener {
                            moveFragment()
                            dialog.dismiss()
                        }
                        dialog.show()
                    } else result.exceptionOrNull()?.let {
                        showErrorMessage(it as APIError)
                    }
                    progressbarLayout.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Builds an intent for RootActivity and hands it, with the host activity, to
     * ExternalStorageUtility.permissionCheck, which receives the intent to act on.
     */
    fun moveFragment() {
        val intent = Intent(requireContext(), RootActivity::class.java)
        ExternalStorageUtility.permissionCheck(requireActivity(), intent)
    }

    fun showErrorMessage(error: APIError) {
        // Enabled again before the attachment check, so a later retry is possible even when no
        // dialog is shown.
        sendButton.isEnabled = true
        // Shows the dialog only while the fragment is attached to an activity, because
        // requireContext would throw otherwise.
        if (!isDetached && activity != null) {
            val errorDialog = InternalUtility.errorDialog(error, requireContext())
            errorDialog.show()
        }
    }

    private fun fromHtml(html: String): Spanned {
        val result: Spanned
        // FROM_HTML_MODE_LEGACY needs API 24 (N). Older versions use the one-argument form, which
        // behaves the same way.
        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        return result
    }

    companion object {
        private const val TYPE = "type"
        private const val EMAIL_ADDRESS = "email"

        /**
         * These keys match the literal "type" and "email" strings that onCreateView reads, so
         * arguments created here pass its null checks.
         */
        fun newInstance(type: Int, email: String) = PasswordSettingFragment().apply {
            arguments = Bundle().apply {
                putInt(TYPE, type)
                putString(EMAIL_ADDRESS, email)
            }
        }
    }
}
