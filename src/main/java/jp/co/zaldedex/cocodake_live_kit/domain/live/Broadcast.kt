/*
 * Broadcast session details copied from the entity; agoraToken is the only field that may be null.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.BroadcastEntity

class Broadcast(entity: BroadcastEntity) {
    val url: String = entity.url
    val liveId: Int = entity.liveId
    val roomId: String = entity.roomId
    val agoraToken: String? = entity.agoraToken
    val userId: Int = entity.userId
}
