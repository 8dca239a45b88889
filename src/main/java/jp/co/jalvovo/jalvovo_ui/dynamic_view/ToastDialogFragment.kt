/*
 * Shows a toast-like dialog with a single line of text, as wide as the window allows, placed by
 * gravity and closed after a delay. onCreateDialog builds the dialog and keeps it in toastDialog.
 * onCreateView inflates the layout, sets the text and gives the panel a background that
 * CoreUtility builds from R.color.grayAlpha and 32F. onActivityCreated then posts the delayed
 * dismiss of the kept dialog, so it relies on onCreateDialog having run first.
 */
package jp.co.jalvovo.jalvovo_ui.dynamic_view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.R

class ToastDialogFragment : DialogFragment {

    private val gravity: Int
    private val milliSecondTime: Long
    private val toastText: String
    /**
     * Keeps the dialog built in onCreateDialog for the dismiss posted later.
     */
    private var toastDialog: Dialog? = null

    constructor(
        toastText: String,
        gravity: Int = Gravity.BOTTOM,
        milliSecondTime: Long = 2000
    ) {
        this.gravity = gravity
        this.milliSecondTime = milliSecondTime
        this.toastText = toastText
    }

    /**
     * For the fragment manager, which rebuilds a showing toast after its activity is recreated.
     * The text is not kept, so the rebuilt toast closes at once.
     */
    constructor() : this("", Gravity.BOTTOM, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_toast_dialog, null)

        val textView = view.findViewById<TextView>(R.id.toastText)
        textView.text = toastText

        val layout = view.findViewById<RelativeLayout>(R.id.toastLayout)
        layout.background = CoreUtility.backgroundDrawable(
            requireContext(),
            R.color.grayAlpha,
            32F
        )

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        toastDialog = Dialog(requireContext(), R.style.noDimDialogFragmentStyle)
        toastDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        toastDialog?.setContentView(R.layout.fragment_toast_dialog)

        toastDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // MATCH_PARENT lets the window span the available width, and WRAP_CONTENT keeps it as tall
        // as the text.
        toastDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        toastDialog?.window?.setGravity(gravity)

        // Not null, because toastDialog was assigned just above.
        return toastDialog!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ダイアログ表示時間を指定
        val handler = Handler()
        // The dismiss runs milliSecondTime ms after posting. A delay of 0 makes it run as soon as
        // the looper gets to it, and a null toastDialog by then makes it do nothing.
        handler.postDelayed({ toastDialog?.dismiss() }, milliSecondTime)
    }
}
