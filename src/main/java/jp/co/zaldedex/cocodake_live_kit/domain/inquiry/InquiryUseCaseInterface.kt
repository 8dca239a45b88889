/*
 * Contract of InquiryUseCase: an asynchronous inquiry fetch and send, each reporting its outcome
 * through a Result callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.inquiry

import jp.co.zaldedex.cocodake_live_kit.core.FunctionType

internal interface InquiryUseCaseInterface {
    fun fetch(completion: (Result<InquiryList>) -> Unit)

    fun send(
        functionType: FunctionType,
        functionId: Int,
        ids: String,
        completion: (Result<Unit>) -> Unit
    )
}
