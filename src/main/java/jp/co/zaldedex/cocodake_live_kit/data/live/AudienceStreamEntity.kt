/*
 * Response model that carries the API status, an optional error and a list of audience stream
 * items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class AudienceStreamEntity(

	override var status: Int,
	override var error: APIError?,

	// ライブ情報
	val items: List<AudienceStreamItemEntity>

) : APIEntityInterface
