/*
 * Response model that holds the status, an optional error and a list of booking items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class BookingFeedEntity(
	override var status: Int,
	override var error: APIError?,
	val items: List<BookingItemEntity>

) : APIEntityInterface
