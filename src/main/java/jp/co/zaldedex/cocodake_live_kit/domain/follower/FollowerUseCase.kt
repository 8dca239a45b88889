package jp.co.zaldedex.cocodake_live_kit.domain.follower

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.follower.FollowerRepository

internal class FollowerUseCase : UseCaseInterface {

    private val repository = FollowerRepository()

    private var fetchInProgress = false

    // Id of the last loaded item, passed to the next fetch as the paging cursor
    private var currentId: Int? = null

    override fun fetch(
        isRefresh: Boolean,
        completion: (Result<FollowerFeed>) -> Unit
    ) {
        // Calls skipped while busy or without a token never invoke completion.
        if (fetchInProgress) {
            return
        }

        val token = AccessToken.current?.authenticationToken ?: return

        fetchInProgress = true

        if (isRefresh) {
            currentId = null
        }

        repository.fetch(
            token = token,
            lastId = currentId
        ) {
            // Cleared before completion, so the callback may fetch the next page.
            fetchInProgress = false
            if (it.isSuccess) {
                val result = it.getOrThrow()
                val feed = FollowerFeedTranslator.translate(result)
                // An empty page or a failure leaves the cursor unchanged.
                feed.items.lastOrNull()?.let { currentId = it.id }
                completion(Result.success(feed))
            } else {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }
}
