/*
 * Shows chooser items in a bottom-anchored grid dialog and reports the chosen item, with any
 * comment, to the parent fragment manager under "keyChooser". Items come serialized in the
 * arguments, and the first item's type decides whether the present headline shows. Tapping a
 * present item swaps the grid for a detail panel, and taps there go through
 * sendWithCheckInputText, which asks for confirmation when a comment-taking present has no
 * comment; other items are reported at once. Comment text returns from the edit dialog as
 * "keyInput" results, and keyboard events hide and restore the detail panel.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.chooser

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.ListType
import jp.co.zaldedex.cocodake_live_kit.databinding.FragmentChooserDialogBinding
import jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface
import jp.co.zaldedex.cocodake_live_kit.domain.live.PresentListItem
import jp.co.zaldedex.cocodake_live_kit.ui.scene.common.EditTextDialogFragment
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.observer.KeyboardObserver
import jp.co.jalvovo.jalvovo_core.observer.KeyboardStatus

class ChooserDialogFragment : DialogFragment() {
    companion object {
        /**
         * The list must be Serializable at runtime, otherwise the cast throws ClassCastException
         * before any fragment is returned.
         */
        fun newInstance(items: List<ChooserItemInterface>): ChooserDialogFragment { val fragment = ChooserDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("items", items as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentChooserDialogBinding
    /**
     * Copied from the first item in onCreateView and read in onActivityCreated to toggle the
     * headline.
     */
    private var type: Int = 0
    var items: List<ChooserItemInterface> = emptyList()
    private var comment: String? = null
    /**
     * Last tapped item; a send request from the edit dialog resends this one.
     */
    private var selectedItem: ChooserItemInterface? = null
    /**
     * One edit dialog reused for every comment edit; a keyboard close dismisses it if visible.
     */
    private var editDialog = EditTextDialogFragment()
    private val compositeDisposable = CompositeDisposable()
    /**
     * One Bundle reused for every "keyChooser" result, so each send overwrites both keys, and
     * keyComment may be put as null.
     */
    private val bundle: Bundle = Bundle()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChooserDialogBinding.inflate(inflater, container, false)
        @Suppress("UNCHECKED_CAST")
        items = arguments?.getSerializable("items") as List<ChooserItemInterface>
        // first() throws on an empty list, so newInstance needs at least one item.
        type = items.first().type
        // The comment dialog's results ("keyComment", and "keySend" when it asks to send).
        parentFragmentManager.setFragmentResultListener("keyInput", this) { _, bundle ->
            setComment(bundle.getString("keyComment", null))
            // A send request resends selectedItem through the same confirmation check as a tap.
            if (bundle.getBoolean("keySend", false)) {
                didTappedSendButton()
            }
        }
        return binding.root
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val chooserDialogAdapterListener = ChooserDialogAdapterListener()
        val adapter = ChooserDialogAdapter(requireContext(), R.layout.grid_item_chooser, chooserDialogAdapterListener)
        adapter.addAll(items)
        binding.gridView.adapter = adapter
        // The dialog starts in grid mode: detail panel and back icon hidden until a present is
        // tapped.
        binding.chosenSelectLayout.visibility = View.GONE
        binding.backIcon.visibility = View.GONE
        binding.headlineLayout.visibility = if (type == ListType.PRESENT.rawValue) View.VISIBLE else View.GONE
        binding.chargeTextView.setOnClickListener {
        }
        // The subscription is held in compositeDisposable and cleared in onDetach.
        compositeDisposable.add(KeyboardObserver(requireActivity()).observe().subscribe {
            when (it) {
                KeyboardStatus.OPENED -> keyboardWillShowLayout()
                KeyboardStatus.CLOSED -> keyboardWillHideLayout()
                else -> {}
            }
        })
    }
    /**
     * Transparent, full-width window pinned to the bottom of the screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.noDimDialogFragmentStyle).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.fragment_chooser_dialog)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
            // In detail mode Back returns to the grid and is consumed; in grid mode returning
            // false leaves Back to the dialog's default handling.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK && binding.gridView.visibility != View.VISIBLE) {
                    binding.gridView.visibility = View.VISIBLE
                    binding.chosenSelectLayout.visibility = View.GONE
                    binding.backIcon.visibility = View.GONE
                    binding.chargeTextView.visibility = View.VISIBLE
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }
    /**
     * Subscriptions are cleared before the detach broadcast goes out.
     */
    override fun onDetach() {
        super.onDetach()
        compositeDisposable.clear()
        sendBroadcast("LiveOverlayDetachDialogAction")
    }
    /**
     * Reads the passed list rather than the field: 250 when its first item is a present, 206
     * otherwise.
     */
    fun height(items: List<ChooserItemInterface>): Int {
        return if (items.first().type == ListType.PRESENT.rawValue) 250 else 206
    }
    /**
     * An empty value is stored but leaves the previous text on screen; only non-empty text
     * replaces it.
     */
    private fun setComment(value: String?) {
        this.comment = value
        if (this.comment!!.isNotEmpty()) {
            binding.commentTextView.text = this.comment
        }
    }
    private fun keyboardWillShowLayout() {
        binding.chosenSelectLayout.visibility = View.GONE
    }

    /**
     * Restores the detail panel that the comment tap hid, and closes the edit dialog still
     * showing.
     */
    private fun keyboardWillHideLayout() {
        binding.chosenSelectLayout.visibility = View.VISIBLE
        if (editDialog.isVisible) {
            editDialog.dismiss()
        }
    }
    /**
     * Non-present items pass through without effect.
     */
    private fun sendWithCheckInputText(item: ChooserItemInterface) {
        if (item is PresentListItem) {
            if (item.isComment == true) {
                // trimIndent turns a blank comment such as "   " into "", so whitespace-only input
                // also triggers the question; Yes sends anyway, No sends nothing.
                if (comment == null || comment!!.trimIndent().isEmpty()) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(null)
                        .setMessage(requireContext().getString(R.string.chooser_dialog_no_comment))
                        .setPositiveButton(R.string.yes) { _, _ ->
                            sendPresent(item)
                        }
                        .setNegativeButton(R.string.no, null)
                        .setCancelable(true)
                        .show()
                    return
                }
            }
            sendPresent(item)
        }
    }
    /**
     * Switches to detail mode for one present; charge text goes INVISIBLE, so its space is kept.
     */
    private fun pushFragment(item: PresentListItem) {
        binding.gridView.visibility = View.GONE
        binding.chosenSelectLayout.visibility = View.VISIBLE
        binding.backIcon.visibility = View.VISIBLE
        binding.chargeTextView.visibility = View.INVISIBLE
        binding.nameTextView.text = item.name
        binding.pointChosenTextView.text = item.point.formattedJPString()
        // Items with an animation URL play it looped instead of the static image.
        if (item.animationUrl != null) {
            binding.lottieView.setAnimationFromUrl(item.animationUrl)
            binding.lottieView.playAnimation()
            binding.lottieView.loop(true)
            binding.lottieView.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
        } else {
            binding.lottieView.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
        }
        if (item.isComment == true) {
            binding.commentTextView.visibility = View.VISIBLE
        } else {
            binding.commentTextView.visibility = View.INVISIBLE
        }
        // Listeners are reassigned on each call, so they always act on the most recently tapped
        // item.
        binding.commentTextView.setOnClickListener {
            // The panel stays hidden while editing and comes back when the keyboard closes.
            binding.chosenSelectLayout.visibility = View.GONE
            editDialog.show(parentFragmentManager, "editText")
        }
        binding.backIcon.setOnClickListener {
            binding.gridView.visibility = View.VISIBLE
            binding.chargeTextView.visibility = View.VISIBLE
            binding.chosenSelectLayout.visibility = View.GONE
            binding.backIcon.visibility = View.GONE
        }
        // Image, name, points and send label all lead to the same checked send.
        binding.chosenImageLayout.setOnClickListener {
            sendWithCheckInputText(item)
        }
        binding.nameTextView.setOnClickListener {
            sendWithCheckInputText(item)
        }
        binding.pointChosenTextView.setOnClickListener {
            sendWithCheckInputText(item)
        }
        binding.sendTextView.setOnClickListener {
            sendWithCheckInputText(item)
        }
    }
    private fun sendBroadcast(action: String) {
        val intent = Intent()
        intent.action = action
        requireActivity().sendBroadcast(intent)
    }
    /**
     * Present items open the detail panel; other items are reported at once, but only while the
     * fragment is attached.
     */
    private inner class ChooserDialogAdapterListener: ChooserDialogAdapter.Listener {
        override fun didTappedItem(item: ChooserItemInterface) {
            selectedItem = item
            binding.item = item
            if (item.type == ListType.PRESENT.rawValue && item is PresentListItem) {
                pushFragment(item)
            } else if (isAdded) {
                bundle.putSerializable("KeyChooserItem", item as Serializable)
                bundle.putString("keyComment", comment)
                parentFragmentManager.setFragmentResult("keyChooser", bundle)
            }
        }
    }
    private fun didTappedSendButton() {
        val item = selectedItem
        if (item != null) {
            sendWithCheckInputText(item)
        }
    }
    /**
     * Unlike other items, presents reach "keyChooser" only through this method, after the comment
     * check.
     */
    private fun sendPresent(item: PresentListItem) {
        // Like a stamp tap: the overlay sends the present over its socket.
        bundle.putSerializable("KeyChooserItem", item)
        bundle.putString("keyComment", comment)
        parentFragmentManager.setFragmentResult("keyChooser", bundle)
    }
}
