/*
 * Runs the account deletion screen: onCreateView inflates the layout, picks the notice text by
 * platform, styles the toolbar and panels, and wires the delete button to
 * UserUseCase.deleteAccount. The completion receives a Result. On success it arms the prepared
 * completion dialog, whose button clears the stored token, its cache and a stored file, then
 * restarts at TopActivity. On failure it shows an error dialog built from the APIError. Both
 * dialogs are shown only while the fragment is still attached. onStart sends a screen view only
 * when the visibility flag that setUserVisibleHint keeps is true.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.unsubscribe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.top.TopActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.PlatformType
import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * 退会画面のフラグメント
 */
class UnsubscribeFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    /**
     * One use case per fragment instance, shared by every click on the delete button.
     */
    private val userUseCase = UserUseCase()
    private var isVisibleToUser: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_unsubscribe, container, false)

        // Only PlatformType.WEB gets the web wording; every other result of rawValueOf, including
        // whatever a missing current user maps to, shows the default text.
        when (PlatformType.rawValueOf(AccessToken.currentUser?.platformCode)) {
            PlatformType.WEB -> {
                mView.findViewById<TextView>(R.id.infoText).text = getString(R.string.unsubscribe_web_premium)
            }
            else -> {
                mView.findViewById<TextView>(R.id.infoText).text = getString(R.string.unsubscribe_premium)
            }
        }

        // ダイアログの設定
        val dialog = DialogBuilder.simpleDialog(
            requireContext(),
            getString(R.string.close),
            getString(R.string.unsubscribe_completed_unsubscribe),
            getString(R.string.unsubscribe_completed_unsubscribe_text)
        )

        // ツールバーのタイトルを変更する
        mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.title).text = getString(R.string.unsubscribe_title)

        // ツールバーの閉じるを出す
        val closeButton = mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<ImageView>(R.id.backButton)
        closeButton.visibility = View.VISIBLE
        closeButton.setOnClickListener {
            // When hosted by UnsubscribeActivity, the whole screen closes; in any other host only
            // this fragment's back stack entry is popped.
            if (activity is UnsubscribeActivity) {
                activity?.finish()
            } else {
                fragmentManager?.popBackStack()
            }
        }

        //ツールバーのテキストを隠す
        mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.textButton).visibility = View.GONE

        //本文の背景
        mView.findViewById<LinearLayout>(R.id.unsubscribe_notes_background).background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_frame, R.color.white)

        // ボタンの設定
        mView.findViewById<Button>(R.id.unsubscribe_button).background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.green)
        // Each click starts a new deleteAccount call.
        mView.findViewById<Button>(R.id.unsubscribe_button).setOnClickListener {
            // 退会させる
            userUseCase.deleteAccount(completion = {
                val error = it.exceptionOrNull()
                // 退会に成功した場合
                if (it.isSuccess) {
                    //退会モーダルのリスナーをセット
                    dialog.findViewById<Button>(R.id.simple_dialog_button).setOnClickListener {
                        // キャッシュを削除
                        AccessToken.current = null
                        // Token state is cleared whether or not the fragment is still attached;
                        // only the navigation below depends on attachment.
                        AccessTokenCache.clearCache()
                        ExternalStorageUtility.deleteFile(dialog.context)
                        if (isAdded && !isDetached && activity != null) {
                            // トップページへ遷移
                            val intent = Intent(requireContext(), TopActivity::class.java)
                            // NEW_TASK with CLEAR_TASK starts TopActivity as the root of a fresh
                            // task, so Back cannot return to this screen or anything before it.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                        // Dismissed in both cases, after navigation has started.
                        dialog.dismiss()
                    }
                    //退会完了
                    if (isAdded && !isDetached && activity != null) {
                        dialog.show()
                    }
                } else {
                    // The failure is expected to carry an APIError, which is what
                    // InternalUtility.errorDialog takes.
                    val apiError = error as APIError
                    if (isAdded && !isDetached && activity != null) {
                        // エラーの場合
                        val errorDialog = InternalUtility.errorDialog(apiError, requireContext())
                        // Nothing runs on dismiss, so the user stays on this screen and can try
                        // again.
                        errorDialog.setOnDismissListener {
                        }
                        errorDialog.show()
                    }
                }
            })
        }

        return mView
    }

    /**
     * Tracking runs on every start, so returning to the screen sends another screen view.
     */
    override fun onStart() {
        super.onStart()
        // スクリーントラッキング
        if (isVisibleToUser) {
            // The flag starts true, like the platform's hint, so a screen view is sent unless
            // setUserVisibleHint(false) was called before onStart.
            FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_account_delete))
        }
    }

    /**
     * Only the flag is stored; a hint that changes after onStart sends no tracking until the next
     * start.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
}
