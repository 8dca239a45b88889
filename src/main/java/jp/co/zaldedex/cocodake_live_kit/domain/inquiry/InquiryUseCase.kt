/*
 * Fetches the inquiry list and sends an inquiry through InquiryRepository, passing the current
 * access token's authentication token to both. Each operation has its own in-progress flag. A
 * second call made while one is running returns without ever calling its completion. The flag is
 * cleared before the completion runs, so the completion can start a new call of the same kind. If
 * no authentication token is available, either call returns silently without calling its
 * completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.inquiry

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.data.inquiry.InquiryRepository

internal class InquiryUseCase : InquiryUseCaseInterface {
    private val repository = InquiryRepository()
    /**
     * This flag guards only fetch, and send uses loadInProgress, so one fetch and one send can run
     * at the same time.
     */
    private var fetchInProgress = false
    private var loadInProgress = false

    override fun fetch(completion: (Result<InquiryList>) -> Unit) {
        if (this.fetchInProgress) return
        val authenticationToken = AccessToken.current?.authenticationToken ?: return

        this.fetchInProgress = true
        this.repository.fetch(authenticationToken) { result ->
            this.fetchInProgress = false

            if (result.isSuccess) {
                val inquiryList = InquiryListTranslator.translate(result.getOrThrow())
                completion(Result.success(inquiryList))
            } else {
                // A failure passes the repository's exception through unchanged.
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun send(
        functionType: FunctionType,
        functionId: Int,
        ids: String,
        completion: (Result<Unit>) -> Unit
    ) {
        if (this.loadInProgress) return
        val authenticationToken = AccessToken.current?.authenticationToken ?: return

        this.loadInProgress = true
        this.repository.send(
            authenticationToken,
            functionType,
            functionId,
            ids
        ) { result ->
            this.loadInProgress = false

            if (result.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }
}
