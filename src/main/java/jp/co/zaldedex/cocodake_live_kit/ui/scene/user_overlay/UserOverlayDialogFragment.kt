/*
 * Shows a user's profile as a bottom-anchored dialog in a live overlay, with report and block
 * actions for other users' profiles. onCreateView reads the live id, profile and overlay type from
 * the arguments, binds the profile and starts fetchUserDetail. When that fetch succeeds it fills
 * the text, enables the block button and calls setBlock, which sets the button look and the
 * confirm-dialog strings. A confirmed block tap runs editBlock, which sends the opposite flag and,
 * on success, calls setBlock again and shows the result message. Detaching sends a broadcast so
 * the host activity learns the dialog closed.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.user_overlay

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.databinding.FragmentUserOverlayDialogBinding
import jp.co.zaldedex.cocodake_live_kit.domain.block.BlockUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class UserOverlayDialogFragment : DialogFragment() {

    private lateinit var liveOverlayType: LiveOverlayType
    private lateinit var binding: FragmentUserOverlayDialogBinding

    private var liveId: Int = 0
    private lateinit var profile: Profile

    /**
     * Stays null until fetchUserDetail succeeds; editBlock returns early while it is null.
     */
    private var isBlock: Boolean? = null

    private val userUseCase = UserUseCase()
    private val blockUseCase = BlockUseCase()

    /**
     * setBlock writes these strings, and the block click listener reads them when it builds the
     * confirm dialog, so they always match the current block state.
     */
    var alertMessage: String = ""
    var alertActionTitle: String = ""
    private var alertResultMessage: String = ""

    /**
     * Needs profile and binding to be set, so it must run after onCreateView. Both false and null
     * take the else branch: an unknown state is shown and worded as "not blocked".
     */
    private fun setBlock(block: Boolean?) {
        isBlock = block

        updateBlockButton()

        if (isBlock == true) {
            alertMessage = getString(R.string.user_overlay_block_message_on, profile.name)
            alertActionTitle = getString(R.string.user_overlay_block_release)
            alertResultMessage = getString(R.string.user_overlay_blocked)
        } else {
            alertMessage = getString(R.string.user_overlay_block_message_off, profile.name)
            alertActionTitle = getString(R.string.user_overlay_block)
            alertResultMessage = getString(R.string.user_overlay_block_released)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserOverlayDialogBinding.inflate(inflater, container, false)

        // profile must be present in the arguments; if it is not, reading it on the next statement
        // throws because the lateinit field was never set.
        arguments?.let {
            liveId = it.getInt("liveId")
            profile = it.getSerializable("profile") as Profile
            liveOverlayType = it.getSerializable("liveOverlayType") as LiveOverlayType
        }

        binding.profile = profile
        binding.imageLayout.background = CoreUtility.backgroundDrawable(requireContext(), R.color.background, 52f)
        binding.reportLayout.background = CoreUtility.backgroundDrawable(requireContext(), strokeWidth = 1, strokeColor = R.color.textColor, cornerRadius = 16f)

        // Report and block are shown only for someone else's profile and only when the user type
        // is not USER. Block starts disabled until the detail fetch sets the block state.
        val isOwn = AccessToken.current?.userId == profile.userId
        if (!isOwn && InternalUtility.userType != UserType.USER) {
            binding.reportLayout.visibility = View.VISIBLE
            binding.blockLayout.visibility = View.VISIBLE
            binding.blockLayout.isEnabled = false
        } else {
            binding.reportLayout.visibility = View.GONE
            binding.blockLayout.visibility = View.GONE
        }

        // Cleared so no text shows before notes or the self-introduction arrive.
        binding.textView.text = ""

        binding.reportLayout.setOnClickListener {
            InternalUtility.reportDialog(
                requireContext(),
                FunctionType.LIVE,
                liveId,
                profile.userId
            )
        }

        // The message and button title are read at click time, so they reflect the latest setBlock
        // call.
        binding.blockLayout.setOnClickListener {
            AlertDialog.Builder(requireContext(), R.style.AppThemeDialogStyle)
                .setTitle(null as String?)
                .setMessage(alertMessage)
                .setPositiveButton(alertActionTitle) { dialog, which ->
                    editBlock()
                }
                .setNegativeButton(R.string.no, null)
                .setCancelable(true)
                .show()
        }

        // ユーザー詳細を取得
        fetchUserDetail()

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A full-width, wrap-height window pinned to the bottom with a transparent background, so
        // the layout's own rounded backgrounds are visible.
        return Dialog(requireActivity(), R.style.noDimDialogFragmentStyle).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.fragment_user_overlay_dialog)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStart() {
        super.onStart()

        // 画面トラッキング
        FATrackingManager.sendScreenTracking(requireContext(), screenName = getString(R.string.screen_name_user_overlay))
    }

    /**
     * The host activity is notified by broadcast action rather than a callback.
     */
    override fun onDetach() {
        super.onDetach()

        // ダイアログクローズ
        sendBroadcast("LiveOverlayDetachDialogAction")
    }

    private fun fetchUserDetail() {
        userUseCase.fetchUserDetail(profile.userId) { result ->
            result
                .onSuccess {
                    // The callback can arrive after the dialog is gone; requireContext and binding
                    // are used only while the fragment is added.
                    if (!isAdded) return@onSuccess
                    // notes wins whenever it is non-null, even if empty; otherwise a non-empty
                    // aboutMe is used; otherwise "". Example: notes null, aboutMe "" gives "".
                    val message = it.user.notes ?: it.user.profile.aboutMe?.takeIf { s -> s.isNotEmpty() } ?: ""
                    binding.textView.text = message
                    binding.blockLayout.isEnabled = true

                    setBlock(block = it.user.blockFlag)
                    // The border is applied again after the button becomes enabled.
                    binding.blockLayout.background = CoreUtility.backgroundDrawable(
                        requireContext(),
                        strokeWidth = 1,
                        strokeColor = R.color.textColor,
                        cornerRadius = 16f
                    )
                }
                .onFailure { ex ->
                    if (isAdded) {
                        val error = ex as APIError
                        InternalUtility.errorDialog(error, requireContext()).show()
                    }
                }
        }
    }

    internal fun editBlock() {
        // A local snapshot that shadows the field. For example, false sends flag = true, and on
        // success setBlock(true) makes alertResultMessage the "blocked" text shown next.
        val isBlock = isBlock ?: return
        blockUseCase.edit(userId = profile.userId, flag = !isBlock, completion = { result ->
            result
                .onSuccess {
                    if (!isAdded) return@onSuccess
                    setBlock(!isBlock)
                    CoreUtility.simpleAlert(requireContext(), null, alertResultMessage)
                }
                .onFailure { ex ->
                    if (!isAdded) return@onFailure
                    val error = ex as APIError
                    InternalUtility.errorDialog(error, requireContext()).show()
                }
        })
    }

    /**
     * Pink icon and text mean blocked. false and null both use textColor with the "off" label.
     */
    private fun updateBlockButton() {
        if (isBlock == true) {
            val icon = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_block)
            icon?.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.pink), PorterDuff.Mode.SRC_IN)
            binding.blockIcon.background = icon
            binding.blockTextView.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.pink))
            binding.blockTextView.text = getString(R.string.user_overlay_block_on)
        } else {
            val icon = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_block)
            icon?.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.textColor), PorterDuff.Mode.SRC_IN)
            binding.blockIcon.background = icon
            binding.blockTextView.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.textColor))
            binding.blockTextView.text = getString(R.string.user_overlay_block_off)
        }
    }

    /**
     * The intent carries only an action, no extras or target component.
     */
    private fun sendBroadcast(action: String) {
        val intent = Intent()
        intent.action = action
        requireActivity().sendBroadcast(intent)
    }
}
