/*
 * Holds a profile with a type string, plus nullable message and purchase history.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

data class BookingUser(
    var type: String,
    var profile: Profile,
    var message: String?,
    var purchaseHistory: String?
)
