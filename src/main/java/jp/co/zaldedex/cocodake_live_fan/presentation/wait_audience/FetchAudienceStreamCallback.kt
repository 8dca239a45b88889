/*
 * Handles the audience stream fetch result for a WaitAudienceFragment. On success it stores the
 * stream on the fragment, shows either the placeholder text or the waiting list, sets the reserved
 * count and reveals the submit area. On failure it shows an alert whose button closes the
 * fragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.LiveCategory
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.live.AudienceStream
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

private class FetchAudienceStreamCallback(private val fragment: WaitAudienceFragment) :
    (Result<AudienceStream>) -> Unit {
    override fun invoke(result: Result<AudienceStream>) {
        // A result that arrives after the fragment is detached is dropped, since every later step
        // calls requireView or requireContext.
        if (!fragment.isAdded) return

        if (result.isSuccess) {
            val audienceStream = result.getOrThrow()
            // Stored on the fragment whichever branch below runs.
            fragment.audienceStream = audienceStream

            // 限定公開の場合 waitNonTextView を表示する
            if (LiveCategory.rawValueOf(fragment.item.liveCategory) == LiveCategory.LIMIT) {
                // For limited lives the list is left untouched and only the placeholder is shown.
                fragment.requireView().findViewById<TextView>(R.id.waitNonTextView).visibility = View.VISIBLE
            } else {
                audienceStream.items.firstOrNull()?.let { firstItem ->
                    val waitCount = firstItem.waitCount
                    // With no first item or a null waitCount, the list and placeholder stay as
                    // they were.
                    if (waitCount != null) {
                        // When the first item's waitCount is at or below LIMIT_TO_START_BROADCAST,
                        // the listener is told before the list is laid out; a null listener skips
                        // this.
                        if (waitCount <= Constants.Live.LIMIT_TO_START_BROADCAST) {
                            fragment.listener?.didBeforehandBroadcast()
                        }

                        // リストの配置
                        fragment.waitAdapter.items = audienceStream.items.toMutableList()
                        fragment.waitAdapter.notifyDataSetChanged()
                        fragment.requireView().findViewById<RecyclerView>(R.id.waitRecyclerView).adapter = fragment.waitAdapter
                        fragment.requireView().findViewById<TextView>(R.id.waitNonTextView).visibility = View.GONE
                    }
                }
            }

            // The count is the item total, including for limited lives; an empty stream gives 0.
            fragment.requireView().findViewById<TextView>(R.id.reservedCountTextView).text = java.lang.String.format(fragment.getString(R.string.wait_audience_reserved_count), audienceStream.items.size)

            fragment.requireView().findViewById<LinearLayout>(R.id.submitLayout).visibility = View.VISIBLE
        } else {
            CoreUtility.simpleAlert(fragment.requireContext(), null, (result.exceptionOrNull() as APIError).message, false) { _: DialogInterface, _: Int -> fragment.closed() }
        }
    }
}
