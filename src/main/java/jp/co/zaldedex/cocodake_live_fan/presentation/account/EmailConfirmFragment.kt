/*
 * Collects an email address and sends it either to the sign-up use case or to the password-reset
 * use case, chosen by the "type" argument. The send button works only while the text matches
 * Constants.EMAIL_PATTERN. On success the button is relabelled and, after one second, the fragment
 * swaps itself for AuthenticationFragment with the address and type. The flags isComplete, isPause
 * and isReplace tie that delayed swap to onStart and onStop, so a success that arrives while
 * stopped is applied at the next onStart.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.account

import android.os.Bundle
import android.os.Handler
import android.text.Editable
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
import jp.co.zaldedex.cocodake_live_kit.core.AuthenticationType
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.sign_up.SignUpUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class EmailConfirmFragment : Fragment() {

    private lateinit var sendButton: Button
    /**
     * White overlay on the send button, shown while the address is invalid and hidden once it
     * matches.
     */
    private lateinit var alphaButton: Button

    private lateinit var progressbarLayout: RelativeLayout
    private val signUpUseCase = SignUpUseCase()
    private val userUseCase = UserUseCase()
    /**
     * Read from the arguments in onCreateView; any value other than
     * AuthenticationType.SIGN_UP.type takes the password-reset texts and request.
     */
    private var type: Int? = null
    /**
     * Set only in moveAuthentication, so replaceFragment must not run before a request has
     * succeeded.
     */
    private lateinit var email: String
    /**
     * True once a request has succeeded and the switch to AuthenticationFragment is still pending.
     */
    private var isComplete = false
    private var isVisibleToUser = false
    /**
     * Set in onStop when no replace has happened; it tells moveAuthentication not to post the
     * delayed switch.
     */
    private var isPause = false
    /**
     * Set when the replace transaction is committed, so the onStop and onStart that follow take
     * their reset branches.
     */
    private var isReplace = false
    /**
     * Posts runnable one second after a success; onStop removes it again.
     */
    private var handler = Handler()
    private var emailCheckFlag = false

    private val runnable = Runnable {
        replaceFragment()
    }

    companion object {
        /**
         * Stores type under the "type" key that onCreateView reads back.
         */
        fun newInstance(type: Int): EmailConfirmFragment {
            val fragment = EmailConfirmFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email_confirm, container, false)
        type = arguments?.getInt("type")
        val toolbar = view.findViewById<View>(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.title)
        val backButton = toolbar.findViewById<ImageView>(R.id.backButton)
        val mail = view.findViewById<TextView>(R.id.mail)
        val editMail = view.findViewById<EditText>(R.id.editMail)
        sendButton = view.findViewById(R.id.sendButton)
        alphaButton = view.findViewById(R.id.alphaButton)
        progressbarLayout = view.findViewById(R.id.progressbarLayout)

        if (type == AuthenticationType.SIGN_UP.type) {
            title.text = getString(R.string.email_confirm_title_sign_up)
            mail.text = getString(R.string.mail_address)
        } else {
            title.text = getString(R.string.email_confirm_title_password)
            mail.text = getString(R.string.sign_up_mail_address)
        }

        backButton.setOnClickListener {
            CoreUtility.keyboardWillHide(requireContext(), it)
            requireActivity().finish()
        }

        editMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Rechecked on every edit, so clearing or breaking the address disables sending
                // again.
                emailCheckFlag = Constants.EMAIL_PATTERN.matches(editable.toString())
                buttonIsEnabled()
            }
        })

        // Starts disabled with the overlay shown, until the first valid input.
        sendButton.isEnabled = false
        sendButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.green)
        alphaButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.white)
        alphaButton.visibility = View.VISIBLE
        sendButton.setOnClickListener {
            CoreUtility.keyboardWillHide(requireContext(), it)
            submit(editMail.text.toString())
        }

        view.findViewById<LinearLayout>(R.id.mainScrollView).setOnClickListener {
            CoreUtility.keyboardWillHide(requireContext(), it)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // isVisibleToUser comes only from setUserVisibleHint, so without that hint this tracking
        // and resume logic is skipped.
        if (isVisibleToUser) {
            if (type == AuthenticationType.SIGN_UP.type) {
                FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_signup))
            } else {
                FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_password_resetting))
            }
            // A success that came in while stopped is acted on here; after a replace, coming back
            // clears isReplace instead.
            if (isComplete && !isReplace) {
                isComplete = false
                replaceFragment()
            } else {
                isReplace = false
            }
            isPause = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the runnable while stopped leaves isComplete true, so the next onStart can
        // finish the switch.
        if (!isReplace) {
            isPause = true
            handler.removeCallbacks(runnable)
        } else {
            isPause = false
            isComplete = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    private fun buttonIsEnabled() {
        if (emailCheckFlag) {
            sendButton.isEnabled = true
            alphaButton.visibility = View.GONE
        } else {
            sendButton.isEnabled = false
            alphaButton.visibility = View.VISIBLE
        }
    }

    private fun submit(address: String) {
        progressbarLayout.visibility = View.VISIBLE
        // Disabled for the whole request so that a second tap cannot send twice.
        sendButton.isEnabled = false
        if (type == AuthenticationType.SIGN_UP.type) {
            signUpUseCase.sendEmail(address) {
                // The callback may arrive after the fragment is removed, so views are touched only
                // while it is added. The progress overlay is hidden after either result.
                if (isAdded) {
                    if (it.isSuccess) {
                        moveAuthentication(address)
                    } else {
                        showErrorMessage(it.exceptionOrNull() as APIError)
                    }
                    progressbarLayout.visibility = View.GONE
                }
            }
        } else {
            // The reset request passes only the address, with the other three arguments set to
            // null.
            userUseCase.resetPassword(address, null, null, null) {
                if (isAdded) {
                    if (it.isSuccess) {
                        moveAuthentication(address)
                    } else {
                        showErrorMessage(it.exceptionOrNull() as APIError)
                    }
                    progressbarLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun moveAuthentication(address: String) {
        // The label shows the sent state during the one-second wait before the switch.
        sendButton.text = getString(R.string.email_confirm_sent)
        isComplete = true
        email = address
        // While paused, the move is deferred to the next onStart
        if (!isPause) {
            handler.postDelayed(runnable, 1000)
        } else {
            isPause = false
        }
    }

    private fun replaceFragment() {
        val fragmentManager = fragmentManager
        // Commits only while resumed; otherwise the call returns and no state changes.
        if (isResumed) {
            // Set before the commit because the replace stops this fragment, and onStop must then
            // take its reset branch.
            isReplace = true
            val fragment = AuthenticationFragment()
            val args = Bundle()
            args.putString("address", email)
            args.putInt("type", type!!)
            fragment.arguments = args
            fragment.userVisibleHint = true
            // Added to the back stack, so going back returns to this screen.
            fragmentManager?.beginTransaction()?.addToBackStack(null)?.replace(R.id.container, fragment)?.commit()
        }
    }

    private fun showErrorMessage(error: APIError) {
        // Re-enabled so that the user can retry. The dialog needs a context, so it is shown only
        // while attached to an activity.
        sendButton.isEnabled = true
        if (!isDetached && activity != null) {
            InternalUtility.errorDialog(error, requireContext()).show()
        }
    }
}
