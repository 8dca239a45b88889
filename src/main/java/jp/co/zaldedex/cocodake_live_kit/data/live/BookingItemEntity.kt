/*
 * One booking entry that pairs a numeric id with a user profile.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class BookingItemEntity(
	val id: Int,
	val profile: ProfileEntity
)
