/*
 * Serializable snapshot of one stream entry, taken from its entity: its ids plus a wait count that
 * may be null.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.live.AudienceStreamItemEntity

class AudienceStreamItem(entity: AudienceStreamItemEntity) : Serializable {
    val liveId: Int = entity.liveId
    val roomId: String = entity.roomId
    val waitCount: Int? = entity.waitCount
}
