/*
 * Looks up an address for a postcode through the repository and hands the caller's completion
 * either the translated PostcodeAddress or the repository's exception.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.postal_code

import jp.co.zaldedex.cocodake_live_kit.data.postal_code.PostcodeRepository

class PostcodeUseCase : PostcodeUseCaseInterface {
    private val repository : PostcodeRepository = PostcodeRepository()

    /**
     * While a lookup is pending, further fetch calls return without calling their completion;
     * unlike the point calls, no access token is checked.
     */
    private var fetchInProgress: Boolean = false

    override fun fetch(postcode: String, completion: (Result<PostcodeAddress>) -> Unit) {
        if (fetchInProgress) return

        fetchInProgress = true

        repository.fetch(postcode) { it ->
            fetchInProgress = false

            when (it.isSuccess) {
                true -> {
                    val address : PostcodeAddress = it.getOrThrow().let {
                        PostcodeAddressTranslator.translate(it)
                    }

                    completion(Result.success(address))
                }
                false -> {
                    completion(Result.failure(it.exceptionOrNull()!!))
                }
            }
        }
    }
}
