/*
 * Static entry point that builds a Broadcast from its entity by delegating to the constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.BroadcastEntity

internal class BroadcastTranslator {
    companion object {
        internal fun translate(entity: BroadcastEntity): Broadcast {
            return Broadcast(entity)
        }
    }
}
