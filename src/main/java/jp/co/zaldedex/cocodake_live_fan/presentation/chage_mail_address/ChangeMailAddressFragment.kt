/*
 * Lets the user type a new mail address, send it through UserUseCase.editMailAddress, and on
 * success move on to AuthenticationFragment with that address. The send button is enabled only
 * while the text matches Constants.EMAIL_PATTERN. After a successful send, navigation runs either
 * from a runnable posted one second later or, if the fragment was stopped in the meantime, from
 * the next onStart. The flags isPause, isComplete and isReplace carry that hand-off across onStop
 * and onStart.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.chage_mail_address

import android.os.Bundle
import android.os.Handler
import android.text.Editable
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
import jp.co.zaldedex.cocodake_live_fan.presentation.account.AuthenticationFragment
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.AuthenticationType
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.user.User
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ChangeMailAddressFragment(val userUseCase: UserUseCase) : Fragment() {

    private var isVisibleToUser: Boolean = true
    /**
     * True from replaceFragment until the next visible onStart. It tells onStop that the stop was
     * caused by navigation, so pending completion is cleared instead of kept.
     */
    private var isReplace = false
    lateinit var mView: View
    /**
     * Set by onStop when the fragment stops without navigating. A success callback arriving then
     * does not post the delayed navigation and leaves it to onStart.
     */
    var isPause = false
    /**
     * Set when the change request succeeds. It is cleared when onStart performs the navigation or
     * when the replacement's onStop runs.
     */
    var isComplete = false
    /**
     * The address read at click time. replaceFragment passes it on as the "address" argument.
     */
    var mailAddress = ""
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is the main
     * thread when the activity's onCreate builds the fragment.
     */
    var handler: Handler = Handler()
    /**
     * One shared instance is needed, so that handler.removeCallbacks in onStop can cancel the
     * exact callback that was posted.
     */
    val runnable = Runnable {
        replaceFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in a field because the request callback later looks up the progress bar through
        // it.
        mView = inflater.inflate(R.layout.fragment_change_mailaddress, container, false)

        val change_mail_address_layout = mView.findViewById<LinearLayout>(R.id.change_mail_address_layout)
        val change_mail_address_button = mView.findViewById<Button>(R.id.change_mail_address_button)
        val alpha_button = mView.findViewById<Button>(R.id.alphaButton)

// 現在のメールアドレス表示
        val currentUser = AccessToken.currentUser
        // With no current user the email is null, and the TextView shows empty text.
        val emailStr = currentUser?.email

        val currentMailAddress = mView.findViewById<TextView>(R.id.current_mail_address)
        currentMailAddress.text = emailStr

// toolbarタイトル設定
        val toolbar = mView.findViewById<RelativeLayout>(jp.co.jalvovo.jalvovo_ui.R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.title)
        toolbarTitle.text = getString(R.string.mail_address_change_title)

// toolbar戻る設定
        val toolbarButtonBack = toolbar.findViewById<ImageView>(R.id.toolbar_buttonBack)
        toolbarButtonBack.visibility = View.VISIBLE
        toolbarButtonBack.setOnClickListener {
            activity?.finish()
        }

// toolbar設定(登録・変更)
        val toolbarButtonRight = toolbar.findViewById<TextView>(R.id.toolbar_button_right)
        toolbarButtonRight.visibility = View.GONE

// キーボード表示非表示設定
        change_mail_address_layout.setOnClickListener {
            CoreUtility.keyboardWillHide(requireContext(), it)
        }

// ボタン設定
        change_mail_address_button.isEnabled = false
        change_mail_address_button.background =
            CoreUtility.setDrawableColorFilter(
                requireContext(),
                R.drawable.shape_button,
                R.color.green
            )

        alpha_button.background =
            CoreUtility.setDrawableColorFilter(
                requireContext(),
                R.drawable.shape_button,
                R.color.white
            )
        alpha_button.visibility = View.VISIBLE

        change_mail_address_button.setOnClickListener {
            CoreUtility.keyboardWillHide(requireContext(), it)
            val change_mail_address_progressbar = mView.findViewById<RelativeLayout>(R.id.change_mail_address_progressbar)
            change_mail_address_progressbar.visibility = View.VISIBLE

            val newMailAddress = mView.findViewById<EditText>(R.id.enter_change_mail_address)
            // Saved to the field so a later replaceFragment, possibly from onStart, sends the same
            // address.
            mailAddress = newMailAddress.text.toString()

            userUseCase.editMailAddress(
                mailAddress,
                null,
                fun(result: Result<Unit>) {
                    // The callback can arrive after the fragment is detached. This guard keeps
                    // getString and requireContext from throwing IllegalStateException.
                    if (isAdded && !isDetached && activity != null) {
                        if (result.isSuccess) {
                            change_mail_address_button.text =
                                getString(R.string.mail_address_change_send_complete)
                            isComplete = true
                            // If not paused, navigation follows after 1000 ms while the button
                            // shows the completion text. Otherwise the flag is cleared and onStart
                            // navigates, because isComplete is now true.
                            if (!isPause) {
                                handler.postDelayed(runnable, 1000)
                            } else {
                                isPause = false
                            }

                        } else {
                            val error: APIError = result.exceptionOrNull() as APIError
                            val dialog = InternalUtility.errorDialog(
                                error,
                                requireContext()
                            )
                            dialog.setOnDismissListener {
                            }
                            dialog.show()
                        }
                        // The progress bar is hidden for both success and failure, but only when
                        // the guard above passes.
                        val change_mail_address_progressbar = mView.findViewById<RelativeLayout>(R.id.change_mail_address_progressbar)
                        change_mail_address_progressbar.visibility = View.GONE
                    }
                }
            )
        }

        val changeMailAddressEditText = mView.findViewById<EditText>(R.id.enter_change_mail_address)
        changeMailAddressEditText.addTextChangedListener(object :
            CoreUtility.CustomTextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                // The whole text is re-checked after every edit, so deleting one character from a
                // valid address disables the button again.
                if (Constants.EMAIL_PATTERN.matches(edit.toString())) {

                    change_mail_address_button.isEnabled = true
                    alpha_button.visibility = View.GONE
                } else {

                    change_mail_address_button.isEnabled = false
                    alpha_button.visibility = View.VISIBLE
                }
            }
        })
        return mView
    }

    override fun onStart() {
        super.onStart()
        // isVisibleToUser is only set through setUserVisibleHint and, like the platform hint,
        // defaults to true, so only a fragment hinted as hidden skips tracking and resumed navigation.
        if (isVisibleToUser) {
            FATrackingManager.sendScreenTracking(
                requireContext(),
                getString(R.string.screen_name_mail_address_change)
            )
            // This covers a stop that came after success but before the runnable fired. onStop
            // cancelled the runnable, so the navigation happens here. The other path, such as
            // returning from AuthenticationFragment via the back stack, only clears isReplace.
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
        // A plain stop keeps isComplete and cancels the delayed navigation. A stop caused by
        // replaceFragment resets both flags, so returning to this screen does not navigate again.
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
        // Stored for onStart, which skips tracking and resumed navigation while the hint is false.
        this.isVisibleToUser = isVisibleToUser
    }

    private fun replaceFragment() {
        // Set before the transaction, because the replacement stops this fragment, and onStop must
        // see the stop as navigation.
        isReplace = true
        val authenticationFragment = AuthenticationFragment()
        val bundle = Bundle()
        bundle.putString("address", mailAddress)
        // AuthenticationFragment receives the address and the MAIL_CHANGE type as its arguments.
        bundle.putInt("type", AuthenticationType.MAIL_CHANGE.type)
        authenticationFragment.arguments = bundle
        authenticationFragment.userVisibleHint = true
        val fragmentManager = fragmentManager
        val transaction = fragmentManager?.beginTransaction()
        // Because the replacement is on the back stack, Back returns to this fragment. When the
        // fragment manager is null, the null-safe chain skips the transaction.
        transaction?.addToBackStack(null)
        transaction?.replace(R.id.container, authenticationFragment)?.commit()
    }

}
