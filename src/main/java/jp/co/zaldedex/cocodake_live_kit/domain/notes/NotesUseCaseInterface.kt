/*
 * Contract for paged notes fetches and note edits, each reporting a Result through a callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notes

interface NotesUseCaseInterface {
    fun edit(userId: Int, comment: String?, deleteFlag: Boolean?, completion: (Result<Unit>) -> Unit)
    fun fetch(isRefresh: Boolean, completion: (Result<NotesFeed>) -> Unit)
}
