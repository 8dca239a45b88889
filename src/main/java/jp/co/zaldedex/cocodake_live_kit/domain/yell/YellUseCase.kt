/*
 * Loads, edits and deletes yells through YellRepository using the current access token's
 * authentication token, and reports each repository outcome to the caller's completion as a
 * Result. Fetch and edit/delete each have a busy flag that is set before the repository call and
 * cleared in its callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.yell

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.yell.YellRepository

class YellUseCase : YellUseCaseInterface {
    private var fetchInProgress = false
    /**
     * Shared by edit and delete, so a delete is dropped while an edit is pending and the other way
     * round.
     */
    private var loadInProgress = false
    private val repository = YellRepository()

    override fun fetch(manageId: Int, completion: (Result<YellFeed>) -> Unit) {
        // Calls made while a fetch is running are dropped
        if (fetchInProgress) return
        // With no current token nothing runs and completion is never called.
        AccessToken.current?.authenticationToken?.let { token ->
            fetchInProgress = true
            repository.fetch(token, manageId) { entityResult ->
                fetchInProgress = false
                if (entityResult.isSuccess) {
                    val entity = entityResult.getOrThrow()
                    val yellFeed: YellFeed = YellFeedTranslator.translate(entity)
                    completion(Result.success(yellFeed))
                } else {
                    // A failure passes on the repository's own exception unchanged.
                    completion(Result.failure(entityResult.exceptionOrNull()!!))
                }
            }
        }
    }

    override fun edit(liveId: Int, comment: String?, completion: (Result<Unit>) -> Unit) {
        doEdit(liveId, comment = comment, completion = completion)
    }

    override fun delete(liveId: Int, completion: (Result<Unit>) -> Unit) {
        doEdit(liveId, deleteFlag = true, completion = completion)
    }

    /**
     * edit sends only a comment and delete only deleteFlag = true, leaving the other argument
     * null.
     */
    private fun doEdit(liveId: Int, comment: String? = null, deleteFlag: Boolean? = null, completion: (Result<Unit>) -> Unit) {
        if (loadInProgress) return
        AccessToken.current?.authenticationToken?.let { token ->
            loadInProgress = true
            repository.edit(token, liveId, comment, deleteFlag) { result ->
                loadInProgress = false
                if (result.isSuccess) {
                    completion(Result.success(Unit))
                } else {
                    completion(Result.failure(result.exceptionOrNull()!!))
                }
            }
        }
    }
}
