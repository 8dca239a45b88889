/*
 * Bottom-anchored dialog for entering a comment. It reports the text to the parent fragment
 * manager as the "keyInput" fragment result. Send posts the text with keySend set to true and
 * leaves the dialog open. onPause posts the current text again with keySend set to false, so the
 * parent also gets unsent drafts. The soft keyboard opens once the dialog is shown. Setting
 * isClearEditText to true empties the field.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jp.co.zaldedex.cocodake_live_kit.R

class EditTextDialogFragment :DialogFragment() {
    private val bundle = Bundle()

    /**
     * Setting it to true while attached empties the field. Setting it to false, or setting it
     * while detached, only stores the flag.
     */
    var isClearEditText: Boolean = false
        set(value) {
            field = value
            if (value && isAdded) {
                requireView().findViewById<EditText>(R.id.editText).text.clear()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_text_dialog, container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.sendTextView).setOnClickListener {
            val editText = requireView().findViewById<EditText>(R.id.editText)
            bundle.putString("keyComment", editText.text.toString())
            bundle.putBoolean("keySend", true)
            // Send does not dismiss, so the user can send again and each send replaces the same
            // bundle's values.
            parentFragmentManager.setFragmentResult("keyInput", bundle)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.noDimDialogFragmentStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_edit_text_dialog)

        dialog.window?.setLayout(  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // The keyboard is requested only after the dialog is shown, when the EditText is in a
        // visible window.
        dialog.setOnShowListener {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(requireView().findViewById<EditText>(R.id.editText), 0)
        }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // requireView needs the view to still exist when the fragment pauses.
        val editText = requireView().findViewById<EditText>(R.id.editText)
        // The bundle is reused, so keySend is reset here to mark this result as not an
        // explicit send.
        bundle.putString("keyComment", editText.text.toString())
        bundle.putBoolean("keySend", false)
        parentFragmentManager.setFragmentResult("keyInput", bundle)
    }
}
