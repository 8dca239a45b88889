/*
 * Dialog click listener that ignores both the dialog and the button index.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {}
}
