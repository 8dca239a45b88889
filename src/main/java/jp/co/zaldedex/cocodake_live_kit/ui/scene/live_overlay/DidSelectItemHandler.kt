/*
 * Accepts a View and performs no action when invoked.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View

object DidSelectItemHandler : ( ( View ) -> Unit ) {
    override fun invoke(v: View) {
    }
}
