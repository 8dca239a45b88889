/*
 * Shows a text box with a send button in the toolbar and posts the typed text as a yell comment
 * for one live through YellUseCase. The views are wired once the activity exists: setup sets the
 * title and starts with send disabled, and setupCallback binds back, send and a text watcher that
 * toggles send. On success a toast is shown and the activity finishes. On failure an error dialog
 * is shown and the screen stays open.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell_comment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.dynamic_view.ToastDialogFragment

/**
 * liveId arrives through the constructor, so the fragment must be built by
 * YellCommentFragmentFactory, because the default factory needs a no-argument constructor.
 */
class YellCommentFragment(private val liveId: Int) : Fragment() {
    private val useCase: YellUseCase = YellUseCase()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_yell_comment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setup()
        setupCallback()
    }

    override fun onStart() {
        super.onStart()
        // Tracking runs on every onStart, so returning to this screen reports it again.
        FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_yell_comment))
    }

    private fun setup() {
        requireView().findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title).text =
            getString(R.string.yell_comment_title)
        requireView().findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.textButton).apply {
            this.visibility = View.VISIBLE
            this.text = getString(R.string.send)
            // The selector shows green while the button is enabled and light gray while it is
            // disabled, so the colour follows isEnabled.
            this.setTextColor(
                CoreUtility.selectorColorWithEnabled(
                    ContextCompat.getColor(requireContext(), R.color.green),
                    ContextCompat.getColor(requireContext(), R.color.lightGray)
                )
            )
            this.isEnabled = false
        }
    }

    private fun setupCallback() {
        requireView().findViewById<View>(R.id.toolbar).findViewById<ImageView>(R.id.backButton).setOnClickListener {
            requireActivity().finish()
        }

        requireView().findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.textButton).setOnClickListener {
            sendComment()
        }

        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object :
            CoreUtility.CustomTextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
            }

            // Any non-empty text, even a single space, enables send, and clearing the box disables
            // it again.
            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    requireView().findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.textButton).isEnabled =
                        this.toString().isNotEmpty()
                }
            }
        })
    }

    private fun sendComment() {
        useCase.edit(liveId, requireView().findViewById<EditText>(R.id.editText).text.toString()) {
            // The result can arrive after the fragment is detached, when requireContext and
            // requireActivity would throw, so the callback returns early.
            if (!isAdded) return@edit
            if (it.isSuccess) {
                showToast(getString(R.string.sent))
                requireActivity().finish()
            } else {
                // The failure is cast to APIError, which errorDialog turns into a dialog shown on
                // this screen.
                InternalUtility.errorDialog(it.exceptionOrNull() as APIError, requireContext()).show()
            }
        }
    }

    /**
     * トーストを表示する
     *
     * @param text 表示するテキスト
     */
    private fun showToast(text: String) {
        ToastDialogFragment(text, 16).show(parentFragmentManager, "toastDialogTag")
    }
}
