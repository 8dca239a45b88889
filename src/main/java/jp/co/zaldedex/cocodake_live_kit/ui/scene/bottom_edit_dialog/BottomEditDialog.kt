/*
 * Shows a full-width, title-less dialog pinned to the bottom of the screen with one text field and
 * a send label, and reports to the parent fragment manager under the "keyInput" result key. Typing
 * switches the label between active and inactive. The label or the return key sends the text as
 * "keyEditText" while active; return while inactive, or the keyboard closing, sends "keyClose". A
 * global layout listener on the activity's root view infers keyboard visibility from the height
 * the visible frame loses, and onDestroyView detaches it. The keyboard is requested on the field's
 * first layout and again after 100 ms if it has not yet been seen open.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.bottom_edit_dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class BottomEditDialog : DialogFragment() {
    /**
     * Set in onCreateView; every later lookup goes through it, so those callbacks must run after
     * onCreateView.
     */
    private lateinit var mview: View
    /**
     * Kept with rootLayoutView so onDestroyView can detach the keyboard listener even if it never
     * removed itself.
     */
    private var rootLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var rootLayoutView: View? = null
    /**
     * True only while the field holds non-empty text; both the click and editor-action handlers
     * check it before sending.
     */
    private var isActive = false
    /**
     * Last keyboard visibility seen by the root layout listener; the delayed runnable reads it to
     * skip a second keyboard request.
     */
    var alreadyOpen = false

    private fun setActive(value: Boolean) {
        val textView = mview.findViewById<TextView>(R.id.buttonText)
        textView.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        if (value)
                            R.color.green
                        else
                            R.color.inactive_text_color))
        this.isActive = value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mview = inflater.inflate(R.layout.fragment_bottom_edit, container, false)
        // Missing arguments fall back to empty strings.
        val keyHint = arguments?.getString("keyHint") ?: ""
        val keyButtonText = arguments?.getString("keyButtonText") ?: ""
        mview.findViewById<EditText>(R.id.inputEditTExt).hint = keyHint
        mview.findViewById<TextView>(R.id.buttonText).text = keyButtonText
        return mview
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.noDimDialogFragmentStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_bottom_edit)
        dialog.window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ボタンを押したときの処理
        mview.findViewById<TextView>(R.id.buttonText).setOnClickListener {
            if (isActive) {
                sendPresent()
            }
        }
        // キーボードのreturnを押したときの処理
        mview.findViewById<EditText>(R.id.inputEditTExt).setOnEditorActionListener { _, _, _ ->
            if (isActive) {
                sendPresent()
            } else {
                close()
            }
            // Returning true consumes every editor action, so the default handling of the return
            // key never runs.
            true
        }
        // EditTextに入力されたときの処理
        mview.findViewById<EditText>(R.id.inputEditTExt).addTextChangedListener(object : CoreUtility.CustomTextWatcher {
            override fun afterTextChanged(editer: Editable?) {
                // Any change that leaves the field empty, including the setText(null) after a send
                // or close, makes the label inactive.
                setActive("" != editer.toString())
            }
        })
        val activityRootView = (this.activity?.findViewById(android.R.id.content) as ViewGroup).getChildAt(0)

        // HeightをDPで指定、Lollipop以降は48dp大きい
        val defaultKeyboardHeightDP: Float = 100F
        val EstimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0

        val rootListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            override fun onGlobalLayout() {
                // With the 148 dp threshold at density 2 this is 296 px; a 1920 px root with a
                // 1200 px visible frame gives a difference of 720, so the keyboard counts as
                // shown.
                val estimatedKeyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, activityRootView.resources.displayMetrics)
                activityRootView.getWindowVisibleDisplayFrame(r)
                val heightDiff = activityRootView.rootView.height - (r.bottom - r.top)
                val isShown = heightDiff >= estimatedKeyboardHeight
                // Acts only on a shown-to-hidden transition, and unregisters itself first so the
                // close is reported once.
                if (!isShown && alreadyOpen) {
                    activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    alreadyOpen = false
                    close()
                }
                alreadyOpen = isShown
            }
        }
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(rootListener)
        rootLayoutListener = rootListener
        rootLayoutView = activityRootView

        // キーボードを開く
        mview.findViewById<EditText>(R.id.inputEditTExt).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Requests the keyboard on the field's first layout only, then unregisters itself.
                this@BottomEditDialog.keyboardWillShow(requireContext(), mview.findViewById<EditText>(R.id.inputEditTExt))
                mview.findViewById<EditText>(R.id.inputEditTExt).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        Handler().postDelayed(
                {
                    // Second request after 100 ms, skipped if the root listener has already seen
                    // the keyboard open.
                    if (!alreadyOpen) {
                        this@BottomEditDialog.keyboardWillShow(requireContext(), mview.findViewById<EditText>(R.id.inputEditTExt))
                    }
                },
                100)
    }

    override fun onDestroyView() {
        // Detaches from the activity's view tree, which outlives this fragment's view.
        rootLayoutListener?.let { rootLayoutView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        rootLayoutListener = null
        rootLayoutView = null
        super.onDestroyView()
    }

    /**
     * 閉じる
     */
    private fun close() {
        // Skipped when not added, because parentFragmentManager throws for a fragment that has no
        // fragment manager.
        if (isAdded) {
            val bundle = Bundle()
            bundle.putBoolean("keyClose", true)
            // A bundle with only "keyClose" set marks a dismissal, while a send carries
            // "keyEditText" instead.
            parentFragmentManager.setFragmentResult("keyInput", bundle)
            requireView().findViewById<EditText>(R.id.inputEditTExt).setText(null)
        }
    }

    /**
     * 送信する
     */
    private fun sendPresent() {
        if (isAdded) {
            val editText = mview.findViewById<EditText>(R.id.inputEditTExt)
            val bundle = Bundle()
            bundle.putString("keyEditText", editText.text.toString())
            parentFragmentManager.setFragmentResult("keyInput", bundle)
            requireView().findViewById<EditText>(R.id.inputEditTExt).setText(null)
        }
    }

    /**
     * Makes the root view focusable and focused, hides any soft input on the field's window, then
     * asks to show it for the field; returns whether that show request was accepted.
     */
    private fun keyboardWillShow(context: Context, editText: EditText): Boolean {
        mview.isFocusable = true
        mview.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 2)
        return inputMethodManager.showSoftInput(editText, 1)
    }
}
