/*
 * Converts a token entity into a LiveToken by passing it to the LiveToken constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LiveTokenEntity

class LiveTokenTranslator {

    companion object {
        internal fun translate(entity: LiveTokenEntity): LiveToken {
            return LiveToken(entity)
        }
    }

}
