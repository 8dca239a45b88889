/*
 * Loads the block feed and sends per-user edits through the repository, returning the results
 * through callbacks. Fetch and edit each have their own in-progress flag, so one of each may run
 * at the same time, while a repeated call of the same kind is dropped. A call made while busy, or
 * with no current access token, returns silently and never invokes its completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.block

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.block.BlockRepository

class BlockUseCase : BlockUseCaseInterface {

    private val repository: BlockRepository = BlockRepository()

    private var fetchInProgress = false

    private var editInProgress = false

    override fun fetch(completion: (Result<BlockFeed>) -> Unit) {
        // 現在処理中かを保持して多重実行を抑止する
        if (fetchInProgress) {
            return
        }

        val authenticationToken = AccessToken.current?.authenticationToken ?: return

        fetchInProgress = true
        repository.fetch(authenticationToken) { res ->
            fetchInProgress = false
            res.fold({ feedEntity ->
                val feed = BlockFeedTranslator.translate(feedEntity)
                completion(Result.success(feed))
            }, { error ->
                completion(Result.failure(error))
            })
        }
    }

    override fun edit(
        userId: Int,
        flag: Boolean,
        completion: (Result<Unit>) -> Unit
    ) {
        // 現在処理中かを保持して多重実行を抑止する
        if (editInProgress) {
            return
        }

        val authenticationToken = AccessToken.current?.authenticationToken ?: return

        editInProgress = true
        // Only success or failure reaches the caller; the repository's success value is discarded.
        repository.edit(authenticationToken, userId, flag) { res ->
            editInProgress = false
            res.fold({ _ ->
                completion(Result.success(Unit))
            }, { error ->
                completion(Result.failure(error))
            })
        }
    }
}
