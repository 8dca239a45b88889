/*
 * Domain address built by copying each AddressEntity field once at construction, so reassigning an
 * entity field afterwards does not change this object.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.AddressEntity

class Address(entity: AddressEntity) {
    val firstName = entity.firstName
    val lastName =  entity.lastName
    val postalCode =  entity.postalCode
    val prefectures =  entity.prefectures
    val address =  entity.address
    val buildingName = entity.buildingName
    val phoneNumber = entity.phoneNumber
}
