/*
 * Shows a small untitled dialog with an optional message and an icon, placed by gravity and
 * dismissed by itself after a delay. onCreateDialog builds the dialog and keeps it in saveDialog.
 * It sets a transparent, wrap-content window. onCreateView inflates the content, fills in the
 * message and picks the icon from iconType. onActivityCreated then posts a delayed dismiss of the
 * kept dialog, so it depends on onCreateDialog having run earlier in the fragment lifecycle.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.jalvovo.jalvovo_ui.R

class ResultDialogFragment : DialogFragment {

    private val gravity: Int
    private val milliSecondTime: Long
    private val message: String?
    private val iconType: ResultDialogIconType
    /**
     * Holds the dialog built in onCreateDialog so that the delayed dismiss can reach it.
     */
    private var saveDialog: Dialog? = null

    @JvmOverloads constructor(
        message: String? = null,
        gravity: Int = Gravity.CENTER,
        milliSecondTime: Long = 2000,
        iconType: ResultDialogIconType = ResultDialogIconType.CHECK
        ) {
        this.gravity = gravity
        this.milliSecondTime = milliSecondTime
        this.message = message
        this.iconType = iconType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_result, null)
        // A null message leaves the layout's own text unchanged.
        message?.let {
            val textView = view.findViewById<TextView>(R.id.dialogResultTextView)
            textView.text = it
        }

        // CHECK is the only constant, so this is the only branch. A new icon type needs its own
        // branch here to set an icon.
        when (iconType) {
            ResultDialogIconType.CHECK -> {
                view.findViewById<ImageView>(R.id.dialogResultImageView)
                    .setImageDrawable(requireContext().getDrawable(R.drawable.ic_complete))
            }
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        saveDialog = Dialog(requireContext(), R.style.noDimDialogFragmentStyle)
        saveDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        saveDialog?.setContentView(R.layout.dialog_result)

        saveDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        saveDialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        saveDialog?.window?.setGravity(gravity)

        // saveDialog was assigned just above, so it is not null here.
        return saveDialog!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val handler = Handler()
        // The lambda reads saveDialog only when it runs, after milliSecondTime (2000 ms by
        // default). It does nothing if the field is null.
        handler.postDelayed({ saveDialog?.dismiss() }, milliSecondTime)
    }
}
