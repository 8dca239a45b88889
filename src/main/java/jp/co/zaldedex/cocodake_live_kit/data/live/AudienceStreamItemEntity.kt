/*
 * One stream entry with live and room ids; waitCount may be null.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

data class AudienceStreamItemEntity(

	val liveId: Int,
	val roomId: String,
	val waitCount: Int?
)
