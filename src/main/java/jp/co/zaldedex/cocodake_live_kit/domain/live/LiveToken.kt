/*
 * Carries the agoraToken value copied unchanged from a token entity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LiveTokenEntity

class LiveToken constructor(entity: LiveTokenEntity) {
    val agoraToken = entity.agoraToken
}
