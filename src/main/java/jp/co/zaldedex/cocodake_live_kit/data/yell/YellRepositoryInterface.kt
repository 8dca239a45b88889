/*
 * Contract for fetching a yell feed by manageId and editing a live's yell, each answering through
 * a Result callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.yell

import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

interface YellRepositoryInterface {
    fun fetch(token: String, manageId: Int, completion: (Result<YellFeedEntity>) -> Unit)
    fun edit(token: String, liveId: Int, comment: String?, deleteFlag: Boolean?,
             completion: (Result<ResultEntity>) -> Unit)
}
