/*
 * Looks up an address from a postcode string, reporting through a Result callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.postal_code

interface PostcodeUseCaseInterface {
    fun fetch(postcode: String, completion: (Result<PostcodeAddress>) -> Unit)
}
