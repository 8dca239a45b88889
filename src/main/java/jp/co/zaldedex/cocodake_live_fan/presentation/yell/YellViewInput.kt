/*
 * Declares the report and delete actions that YellFragment implements and passes to YellAdapter.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell

import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellFeedItem

interface YellViewInput {
    fun showReportDialog(item: YellFeedItem)
    fun deleteComment(yellId: Int, liveId: Int)
}
