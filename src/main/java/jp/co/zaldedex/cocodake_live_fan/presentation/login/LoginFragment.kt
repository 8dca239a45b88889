/*
 * Shows the login screen and sends the entered mail address and password to the login use case.
 * Two text watchers record whether each field has text, and buttonIsEnabled reads those flags to
 * switch the login button on or off and to hide or show the alpha button. A successful login
 * passes an intent for RootActivity to the storage permission check, and a failed one shows an
 * error dialog. The forgot-password link opens the email confirm screen in reset mode. Screen
 * tracking in onStart depends on setUserVisibleHint having stored visibility first.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.account.EmailConfirmFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.AuthenticationType
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.login.LoginUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * Both check flags start false, so the login button stays disabled until each field has received
 * text; the two watchers are the only code that sets them.
 */
class LoginFragment : Fragment() {
    // ユースケース
    private val useCase: LoginUseCase = LoginUseCase()
    // ログインボタン
    private lateinit var loginButton: Button
    // アルファボタン
    private lateinit var alphaButton: Button
    // メールが空ではないことチェック用フラグ
    private var emailCheckFlag: Boolean = false
    // パスワードが空ではないことチェック用フラグ
    private var passwordCheckFlag: Boolean = false
    // 画面が表示されているか
    private var isVisibleToUser: Boolean = false

    /**
     * If a token already exists, this pops the back stack but still goes on to build the view and
     * wire every listener below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager.
        val view: View = inflater.inflate(R.layout.fragment_login, container, false)
        // アクセストークンがあれば
        if (AccessToken.current?.authenticationToken != null) {
            // 前の画面に戻る
            fragmentManager?.popBackStack()
        }

        // ツールバー
        val toolbar = view.findViewById<View>(R.id.toolbar)
        // 戻るボタン
        val backButton = toolbar.findViewById<ImageView>(R.id.backButton)
        // タイトル
        val title = toolbar.findViewById<TextView>(R.id.title)
        // タイトル表示
        title.text = getString(R.string.login)
        // 戻るボタンを押した
        backButton.setOnClickListener {
            // The toolbar back button finishes the whole hosting activity rather than popping only
            // this fragment.
            this.requireActivity().finish()
        }
        // メールアドレス入力欄
        val editMail = view.findViewById<EditText>(R.id.editMail)
        // パスワード入力欄
        val editPassword = view.findViewById<EditText>(R.id.editPassword)
        // 画面
        val loginLayout = view.findViewById<LinearLayout>(R.id.loginLayout)
        // パスワードを忘れた方
        val forgotPassword = view.findViewById<TextView>(R.id.forgotPassword)
        // ログインボタン
        loginButton = view.findViewById(R.id.loginButton)
        // アルファボタン
        alphaButton = view.findViewById(R.id.alphaButton)

        // ログインボタン非活性
        loginButton.isEnabled = false
        // ボタンの背景色設定
        loginButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.green)
        // Both buttons use the same shape drawable with a different tint; the alpha button is
        // shown at first to match the disabled login button, and buttonIsEnabled swaps the two
        // later.
        alphaButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.white)
        // アルファボタンを表示
        alphaButton.visibility = View.VISIBLE
        // 画面がタッチされた
        loginLayout.setOnClickListener {
            // キーボードを閉じる
            CoreUtility.keyboardWillHide(requireContext(), it)
        }
        // ログインボタンを押した
        loginButton.setOnClickListener {
            // キーボードを閉じる
            CoreUtility.keyboardWillHide(requireContext(), it)
            // ログイン
            login(editMail.text.toString(), editPassword.text.toString())
        }
        // パスワードを忘れた方
        forgotPassword.setOnClickListener {
            // メールアドレス確認画面へ
            moveEmailConfirm(AuthenticationType.RESET_PASSWORD.type)
        }
        // メールアドレスに入力があった時
        editMail.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Any character counts as input, so "  " sets the flag true; for a null Editable,
                // Kotlin's toString gives "null", which also sets it true.
                emailCheckFlag = editable.toString() != ""
                // This runs after every edit, so typing "a" and then deleting it disables the
                // button again.
                buttonIsEnabled()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        //　パスワードに入力があった時
        editPassword.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Same rule as the mail field: only an exactly empty string clears the flag.
                passwordCheckFlag = editable.toString() != ""
                buttonIsEnabled()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        // Tracking is sent only if setUserVisibleHint marked this fragment visible before it
        // started; otherwise the start goes unrecorded.
        if (isVisibleToUser) {
            val screenName = getString(R.string.screen_name_login)
            FATrackingManager.sendScreenTracking(this.requireContext(), screenName)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored for onStart to read; nothing else in this class resets it.
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * ログインボタン活性化非活性化
     */
    private fun buttonIsEnabled() {
        // 入力必須項目が入力されている場合
        if (emailCheckFlag && passwordCheckFlag) {
            // ログインボタン活性
            loginButton.isEnabled = true
            // アルファボタンを非表示
            alphaButton.visibility = View.GONE
        } else {
            // ログインボタン非活性
            loginButton.isEnabled = false
            // アルファボタンを表示
            alphaButton.visibility = View.VISIBLE
        }
    }

    /**
     * ログイン
     */
    private fun login(mailAddress: String, password: String) {
        // ユーザトークン
        val token = AccessToken.userToken
        // ユニークID
        val uniqueId = CoreUtility.uniqueId()
        // ログイン
        useCase.login(mailAddress, password, token, uniqueId) {
            // fragment が追加されているか
            if (isAdded) {
                // ログイン成功
                if (it.isSuccess) {
                    // On success the RootActivity intent goes to the permission check instead of
                    // being started here.
                    ExternalStorageUtility.permissionCheck(requireActivity(), Intent(requireContext(), RootActivity::class.java))
                } else {
                    if (!isDetached || activity != null) {
                        // The failure's exception is cast to APIError before it is turned into a
                        // dialog.
                        InternalUtility.errorDialog(it.exceptionOrNull() as APIError, this.requireContext()).show()
                    }
                }
            }
        }
    }

    /**
     * メールアドレス確認画面へ
     */
    private fun moveEmailConfirm(passType: Int) {
        // メールアドレス確認画面
        val emailConfirm = EmailConfirmFragment.newInstance(passType)
        // 画面を切り替え
        val transaction = fragmentManager?.beginTransaction()
        // The hint is set before the transaction is built and committed, so it is already in place
        // when the new fragment starts.
        emailConfirm.userVisibleHint = true
        // The unnamed back stack entry lets system back return to this login screen after the
        // container's fragment is replaced.
        transaction?.addToBackStack(null)?.replace(R.id.container, emailConfirm as Fragment)
            ?.commit()
    }
}
