/*
 * Handles a screen where the user enters a verification code sent to an address and submits it for
 * one of three flows: sign-up, password reset or mail address change. The flow is chosen by an
 * integer type passed in the arguments. onCreateView reads the address and type, sets up the
 * toolbar and keyboard dismissal, and keeps the done button disabled until the code field has
 * text. On tap it calls the use case for that type. Success in sign-up or reset opens
 * PasswordSettingFragment with the same type and address, and success in mail change broadcasts an
 * action and shows a closing dialog. onStart sends screen tracking for that type only if
 * setUserVisibleHint has marked the fragment visible.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.AuthenticationType
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.sign_up.SignUpUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class AuthenticationFragment: Fragment(){

    lateinit var mView: View

    /**
     * Stays 0 until onCreateView reads it from the arguments; both the done-button handler and
     * onStart branch on it.
     */
    private var type = 0

    /**
     * Written only by setUserVisibleHint and false by default, so onStart sends no tracking unless
     * a caller set the hint to true before the fragment started.
     */
    private var isVisibleToUser = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mView = inflater.inflate(R.layout.fragment_authentication, container, false)
        val userUseCase = UserUseCase()
        val signUpUseCase = SignUpUseCase()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val layout = mView.findViewById<LinearLayout>(R.id.authentication_layout)
        val button = mView.findViewById<Button>(R.id.authentication_done_button)
        val buttonImage = mView.findViewById<Button>(R.id.alphaButton)
        // If the arguments bundle is null, onCreateView returns null before any listener is set,
        // so no view is shown. A bundle without "type" still yields 0 from getInt and does not
        // take this return.
        val address = arguments?.getString("address") ?: return null
        type = arguments?.getInt("type") ?: return null

        // Tapping the background hides the keyboard and moves focus off the code field.
        layout.setOnClickListener {
            imm.hideSoftInputFromWindow(layout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            layout.requestFocus() // フォーカスをEditTextから奪う
        }

        val toolBar = mView.findViewById<RelativeLayout>(R.id.toolbar)

        val title = toolBar.findViewById<TextView>(R.id.title)
        title.setText(getString(R.string.authentication_enter))

        val back = toolBar.findViewById<ImageView>(R.id.back)
        back.visibility = View.VISIBLE
        back.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        val close = toolBar.findViewById<TextView>(R.id.close)
        close.visibility = View.GONE

        // The button starts disabled with the alphaButton overlay visible; the text watcher below
        // is what switches the two states.
        button.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_frame, R.color.green)
        button.setEnabled(false)

        buttonImage.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.white)
        buttonImage.visibility = View.VISIBLE

        mView.findViewById<EditText>(R.id.authentication_code_edit_text).addTextChangedListener(object : CoreUtility.CustomTextWatcher{
            override fun afterTextChanged(edit: Editable?) {
                // Typing "1" enables the button and hides the overlay, and deleting back to empty
                // reverses both. Only the length is checked, so a single space also enables
                // submission.
                if (edit != null && edit.length > 0){
                    button.isEnabled = true
                    buttonImage.visibility = View.GONE
                } else {
                    button.isEnabled = false
                    buttonImage.visibility = View.VISIBLE
                }
            }
        })

        button.setOnClickListener {
            imm.hideSoftInputFromWindow(layout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            layout.requestFocus() // フォーカスをEditTextから奪う

            // The progress overlay is shown before the request starts. Each callback hides it
            // again, but only inside its isAdded check, so a result that arrives after the
            // fragment is removed changes nothing.
            val progressLayout = mView.findViewById<RelativeLayout>(R.id.authentication_progressbar)
            progressLayout.visibility = View.VISIBLE

            val authenticationCodeEditText = mView.findViewById<EditText>(R.id.authentication_code_edit_text)
            val code = authenticationCodeEditText.text.toString()
            when (type) {
                // 会員登録
                AuthenticationType.SIGN_UP.type -> {
                    signUpUseCase.sendCode(address, code) {
                        // The callback can run after the fragment is gone, and requireContext or
                        // getString would then throw; this check skips the whole result in that
                        // case.
                        if (isAdded){
                            if (it.isSuccess) {
                                movePasswordSetting(type, address)
                            } else {
                                // The failure must be an APIError: a missing exception throws
                                // TypeCastException here, and any other exception type fails the
                                // cast with ClassCastException.
                                val error = (it.exceptionOrNull() ?: throw TypeCastException("null cannot be cast to non-null type jp.co.zaldedex.cocodake_live_kit.core.network.APIError")) as APIError
                                showErrorMessage(error)
                            }
                            val progressBar = mView.findViewById<RelativeLayout>(R.id.authentication_progressbar)
                            progressBar.visibility = View.GONE
                        }
                    }
                    // パスワード再設定
                } AuthenticationType.RESET_PASSWORD.type -> {
                    // Both passwords are null at this step, so the request carries only the
                    // address and the code.
                    userUseCase.resetPassword(email = address, code = code, newPassword = null, confirmationPassword = null) {
                        if (isAdded){
                            if (it.isSuccess) {
                                movePasswordSetting(type, address)
                            } else {
                                val error = (it.exceptionOrNull() ?: throw TypeCastException("null cannot be cast to non-null type jp.co.zaldedex.cocodake_live_kit.core.network.APIError")) as APIError
                                showErrorMessage(error)
                            }
                            val progressBar = mView.findViewById<RelativeLayout>(R.id.authentication_progressbar)
                            progressBar.visibility = View.GONE
                        }
                    }
                    // メールアドレス変更
                } AuthenticationType.MAIL_CHANGE.type -> {
                    userUseCase.editMailAddress(address, code) {
                        if (isAdded){
                            if (it.isSuccess) {
                                // Receivers registered for "UserAddressAction" are told that the
                                // address changed. The dialog's button then finishes the whole
                                // activity rather than popping back to an earlier screen.
                                val intent = Intent()
                                intent.action = "UserAddressAction"
                                requireContext().sendBroadcast(intent)
                                val dialog = DialogBuilder.simpleDialog(requireContext(), getString(R.string.ok), getString(R.string.authentication_complete))
                                val dialogButton = dialog.findViewById<Button>(R.id.simple_dialog_button)
                                dialogButton.setOnClickListener {
                                    requireActivity().finish()
                                }
                                dialog.show()
                            } else {
                                val error = (it.exceptionOrNull() ?: throw TypeCastException("null cannot be cast to non-null type jp.co.zaldedex.cocodake_live_kit.core.network.APIError")) as APIError
                                showErrorMessage(error)
                            }
                            val progressBar = mView.findViewById<RelativeLayout>(R.id.authentication_progressbar)
                            progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }

        return mView
    }

    /**
     * Fragmentの表示の有無によって呼ばれる
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * 表示中であれば認証種別に応じた画面トラッキングを送信する
     */
    override fun onStart() {
        super.onStart()
        // The type must already be set by onCreateView for a matching branch to be chosen; any
        // other value sends nothing.
        if (isVisibleToUser) {
            when (type) {
                AuthenticationType.SIGN_UP.type -> {
                    FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_signup_authentication_code))
                }
                AuthenticationType.RESET_PASSWORD.type -> {
                    FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_password_resetting_authentication_code))
                }
                AuthenticationType.MAIL_CHANGE.type -> {
                    FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_mail_address_change_authentication_code))
                }
            }
        }
    }

    /**
     * The transaction is added to the back stack before replace, so the back button returns to
     * this code entry screen. When fragmentManager is null, the safe calls skip the whole
     * transaction and nothing is shown.
     */
    private fun movePasswordSetting(type: Int, address: String) {
        val fragment = PasswordSettingFragment.newInstance(type, address)
        val transaction = fragmentManager?.beginTransaction()
        // The new fragment is marked visible before commit, so its visibility flag is set before
        // it starts.
        fragment.setUserVisibleHint(true)
        transaction?.addToBackStack(null)?.replace(R.id.container, fragment)?.commit()
    }

    private fun showErrorMessage(apiError: APIError) {
        // The dialog is shown only while the fragment is attached to an activity, because
        // requireContext would throw otherwise.
        if (!isDetached && activity != null){
            val dialog = InternalUtility.errorDialog(apiError, requireContext())
            // The dialog's dismiss listener is set to one that does nothing.
            dialog.setOnDismissListener { }
            dialog.show()
        }
    }

}
