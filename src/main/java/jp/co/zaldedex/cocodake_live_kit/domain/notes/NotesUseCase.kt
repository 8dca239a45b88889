/*
 * Fetches the notes feed page by page and edits notes through NotesRepository, using the current
 * access token. Separate flags allow one fetch and one edit to be pending at once. A call made
 * while one of its kind is pending, or made with no token, returns without calling completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notes

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.notes.NotesRepository

class NotesUseCase : NotesUseCaseInterface {
    /**
     * Paging cursor: null asks for the first page, and after each successful fetch it holds that
     * page's lastTime. A failed fetch leaves it unchanged, so a retry asks for the same page.
     */
    private var currentTime: String? = null
    private var fetchInProgress: Boolean = false
    private var loadInProgress: Boolean = false
    private val repository  = NotesRepository()

    override fun fetch(isRefresh: Boolean, completion: (Result<NotesFeed>) -> Unit) {
        if (fetchInProgress) {
            return
        }

        val accessToken: String = AccessToken.current?.authenticationToken ?: return

        fetchInProgress = true

        if (isRefresh)
        {
            currentTime = null
        }

        repository.fetch(accessToken, currentTime) {
            // Cleared before completion runs, so the callback may start the next fetch.
            fetchInProgress = false

            if (it.isSuccess) {
                val domainEntity = NotesFeedTranslator.translate(it.getOrThrow())
                currentTime = domainEntity.lastTime
                completion(Result.success(domainEntity))
            } else {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }

    override fun edit(
        userId: Int,
        comment: String?,
        deleteFlag: Boolean?,
        completion: (Result<Unit>) -> Unit
    ) {
        if (loadInProgress) {
            return
        }

        val accessToken: String = AccessToken.current?.authenticationToken ?: return

        loadInProgress = true

        repository.edit(accessToken, userId, comment, deleteFlag) {
            loadInProgress = false

            if (it.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }
}
