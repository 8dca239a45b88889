/*
 * Calls fragment.closeWindow on a reload tap, then shows a yes/no confirmation. Only yes calls the
 * listener's didTappedReloadButton. Tapping no or dismissing the cancelable dialog does nothing
 * more, and a null listener makes yes a no-op too.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View
import androidx.appcompat.app.AlertDialog
import jp.co.zaldedex.cocodake_live_kit.R

class ReloadButtonClickListener(private val fragment: LiveOverlayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.closeWindow()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(null)
            .setMessage(fragment.requireContext().getString(R.string.live_overlay_reload_confirm))
            .setPositiveButton(R.string.yes) { dialog, which ->
                fragment.listener?.didTappedReloadButton()
            }
            .setNegativeButton(R.string.no, null)
            .setCancelable(true)
            .show()
    }
}
