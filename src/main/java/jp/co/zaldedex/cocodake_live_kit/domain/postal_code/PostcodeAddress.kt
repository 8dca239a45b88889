/*
 * Domain copy of a postcode lookup response: status code, optional message and the wrapped address
 * item.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.postal_code

import jp.co.zaldedex.cocodake_live_kit.data.postal_code.PostcodeAddressEntity

class PostcodeAddress(entity: PostcodeAddressEntity) {
    val code : Int = entity.code
    val data : PostcodeAddressItem = PostcodeAddressItem(entity.data)
    val message : String? = entity.message
}
