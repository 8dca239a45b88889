/*
 * Fetches a banner feed for a category through the repository and passes it to the caller's
 * callback as a BannerFeed. A flag blocks overlapping fetches. A call made while a fetch is
 * running, or with no current access token, returns without invoking the completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.banner

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.banner.BannerRepository

class BannerUseCase : BannerUseCaseInterface {

    private val repository: BannerRepository = BannerRepository()

    /**
     * This is cleared before the completion runs, so the callback may start another fetch.
     */
    private var fetchInProgress = false

    override fun fetch(category: Int, completion: (Result<BannerFeed>) -> Unit) {
        // 現在処理中かを保持して多重実行を抑止する
        if (fetchInProgress) {
            return
        }

        val authenticationToken = AccessToken.current?.authenticationToken ?: return

        fetchInProgress = true
        repository.fetch(authenticationToken, category) { res ->
            fetchInProgress = false
            res.fold({ feedEntity ->
                val feed = BannerFeedTranslator.translate(feedEntity)
                completion(Result.success(feed))
            }, { error ->
                completion(Result.failure(error as APIError))
            })
        }
    }
}
