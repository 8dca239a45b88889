/*
 * Notes contract: fetch the feed with an optional lastTime, and edit by userId with an optional
 * comment and deleteFlag; results arrive through callbacks.
 */
package jp.co.zaldedex.cocodake_live_kit.data.notes

import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

interface NotesRepositoryInterface {
    abstract fun fetch(token: String, lastTime: String?, completion: (Result<NotesFeedEntity>) -> Unit)
    abstract fun edit(token: String, userId: Int, comment: String?, deleteFlag: Boolean?, completion: (Result<ResultEntity>) -> Unit)
}
