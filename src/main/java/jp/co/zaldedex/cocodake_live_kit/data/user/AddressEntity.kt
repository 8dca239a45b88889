/*
 * Holds a postal address with the recipient's name and phone number, alongside the status and
 * error that APIEntityInterface requires. All address fields are non-null.
 */
package jp.co.zaldedex.cocodake_live_kit.data.user

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class AddressEntity (
    override var status: Int,
    override var error: APIError?,
    val firstName: String,
    val lastName: String,
    val postalCode :String,
    val prefectures : String,
    val address : String,
    val buildingName : String,
    val phoneNumber : String
) : APIEntityInterface
