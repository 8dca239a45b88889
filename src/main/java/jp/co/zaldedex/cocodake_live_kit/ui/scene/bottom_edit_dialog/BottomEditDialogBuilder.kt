/*
 * Creates a BottomEditDialog whose arguments hold the hint and button label under the "keyHint"
 * and "keyButtonText" keys that its onCreateView reads.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.bottom_edit_dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment

class BottomEditDialogBuilder {
    fun build (hint: String, buttonText: String): DialogFragment {
        val dialog = BottomEditDialog()
        val bundle = Bundle()
        bundle.putString("keyHint", hint)
        bundle.putString("keyButtonText", buttonText)
        dialog.arguments = bundle
        return dialog
    }
}
