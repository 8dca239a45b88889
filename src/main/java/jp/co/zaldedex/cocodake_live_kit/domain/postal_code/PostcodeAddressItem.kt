/*
 * Domain copy of one address entry, taking the pref, city, town, address and fullAddress strings
 * unchanged from its entity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.postal_code

import jp.co.zaldedex.cocodake_live_kit.data.postal_code.PostcodeAddressItemEntity

class PostcodeAddressItem(entity: PostcodeAddressItemEntity) {
    val pref : String = entity.pref
    val city : String = entity.city
    val town : String = entity.town
    val address : String = entity.address
    val fullAddress : String = entity.fullAddress
}
