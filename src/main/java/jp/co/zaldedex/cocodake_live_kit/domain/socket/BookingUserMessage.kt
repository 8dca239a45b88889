/*
 * Tags a nullable profile and a nullable message with a BookingUserSectionType; either may be
 * missing.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.core.BookingUserSectionType
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

data class BookingUserMessage(
    var sectionType: BookingUserSectionType,
    var profile: Profile?,
    var message: String?
)
