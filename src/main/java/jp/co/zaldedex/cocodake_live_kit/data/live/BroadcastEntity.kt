/*
 * Broadcast response model that carries status and an optional error, plus url, live id, room id,
 * user id and a token that may be null.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class BroadcastEntity(

	override var status: Int,
	override var error: APIError?,

	val url: String,
	val liveId: Int,
	val roomId: String,
	val agoraToken: String?,
	val userId: Int

) : APIEntityInterface
