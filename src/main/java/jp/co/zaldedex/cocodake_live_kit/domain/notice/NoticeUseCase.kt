/*
 * Fetches one notice through NoticeRepository with the current access token and translates it to a
 * domain Notice. Only one fetch may be pending at a time. A call made meanwhile, or made with no
 * token, returns without calling completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notice

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.notice.NoticeRepository

class NoticeUseCase : NoticeUseCaseInterface {
    private var fetchInProgress: Boolean = false
    private val repository  = NoticeRepository()

    override fun fetch(completion: (Result<Notice>) -> Unit) {
        if (fetchInProgress) {
            return
        }

        val accessToken: String = AccessToken.current?.authenticationToken ?: return

        fetchInProgress = true

        repository.fetch(accessToken) {
            // Cleared before completion runs, so the callback can fetch again.
            fetchInProgress = false

            if (it.isSuccess) {
                val domainEntity = NoticeTranslator.translate(it.getOrThrow())
                completion(Result.success(domainEntity))
            } else {
                completion(Result.failure(it.exceptionOrNull()!!))
            }
        }
    }
}
