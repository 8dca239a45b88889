/*
 * Loads the followed-users feed page by page and sets a user's follow state, both through
 * FollowRepository with the current access token. fetch keeps a paging cursor between calls. Each
 * operation has its own busy flag, so a fetch and an edit can overlap, but a second call of the
 * same kind is dropped while the first is pending.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follow

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.follow.FollowRepository

internal class FollowUseCase : FollowUseCaseInterface {

    private val repository = FollowRepository()

    private var fetchInProgress = false

    private var loadInProgress = false

    // Id of the last loaded item, passed to the next fetch as the paging cursor
    private var currentId: Int? = null

    override fun fetch(
        isRefresh: Boolean,
        completion: (Result<FollowFeed>) -> Unit
    ) {
        // A call made while a fetch is pending returns at once, and its completion is never
        // invoked.
        if (fetchInProgress) {
            return
        }

        // With no token, the call also returns without invoking completion, before the busy flag
        // is set.
        val token = AccessToken.current?.authenticationToken ?: return

        fetchInProgress = true

        // A refresh clears the cursor, so the repository is sent a null lastId.
        if (isRefresh) {
            currentId = null
        }

        repository.fetch(
            token = token,
            lastId = currentId
        ) {
            fetchInProgress = false
            if (it.isSuccess) {
                val result = it.getOrThrow()
                val feed = FollowFeedTranslator.translate(result)
                // An empty page or a failure leaves the cursor unchanged, so paging goes on from
                // the last item received.
                feed.items.lastOrNull()?.let { currentId = it.id }
                completion(Result.success(feed))
            } else {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }

    override fun edit(
        userId: Int,
        followFlag: Boolean,
        completion: (Result<Unit>) -> Unit
    ) {
        if (loadInProgress) {
            return
        }

        val token = AccessToken.current?.authenticationToken ?: return

        loadInProgress = true

        repository.edit(
            token = token,
            userId = userId,
            followFlag = followFlag
        ) {
            loadInProgress = false
            if (it.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }
}
