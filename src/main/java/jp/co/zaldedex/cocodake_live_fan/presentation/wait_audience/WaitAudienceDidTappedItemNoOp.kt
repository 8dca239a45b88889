/*
 * Click handler that ignores the clicked view and does nothing.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.view.View

private object WaitAudienceDidTappedItemNoOp : (View) -> Unit {
    override fun invoke(p1: View) = Unit
}
