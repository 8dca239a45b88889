/*
 * Declares the postcode lookup, which reports the address reply through a Result callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.postal_code

interface PostcodeRepositoryInterface {
    fun fetch(postcode: String, completion: (Result<PostcodeAddressEntity>) -> Unit)
}
