/*
 * Static entry point that builds a LimitedAuth from its entity by delegating to the constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LimitedAuthEntity

internal class LimitedAuthTranslator {
    companion object {
        internal fun translate(entity: LimitedAuthEntity): LimitedAuth {
            return LimitedAuth(entity)
        }
    }
}
