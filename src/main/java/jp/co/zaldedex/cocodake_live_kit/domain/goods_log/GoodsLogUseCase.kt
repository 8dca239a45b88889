/*
 * Loads the goods log page by page with the current access token, keeping the last item's time as
 * a cursor between calls and passing the translated log or the repository's error to completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.goods_log

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.goods_log.GoodsLogRepository

class GoodsLogUseCase : GoodsLogUseCaseInterface {
    private val repository = GoodsLogRepository()
    private var fetchInProgress = false
    private var currentTime: String? = null

    override fun fetch(isRefresh: Boolean, completion: (Result<GoodsLog>) -> Unit) {
        // Calls made while a request is pending, or with no access token, return without ever
        // invoking completion.
        if (fetchInProgress) return
        val token = AccessToken.current?.authenticationToken ?: return
        fetchInProgress = true

        // A refresh clears the cursor so the request is sent with null.
        if (isRefresh) {
            currentTime = null
        }

        repository.fetch(token, currentTime) {
            fetchInProgress = false
            if (it.isSuccess) {
                val result = it.getOrThrow()
                val translate = GoodsLogTranslator.translate(entity = result)
                // The last item's time is sent with the next fetch; an empty result leaves it as
                // it was.
                translate.items.lastOrNull()?.let { currentTime = it.time }
                completion(Result.success(translate))
            } else {
                val error = it.exceptionOrNull()!!
                completion(Result.failure(error))
            }
        }
    }

}
