/*
 * Static entry point that wraps a fetched AudienceStreamEntity in the AudienceStream domain model.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.AudienceStreamEntity

internal class AudienceStreamTranslator {
    companion object {
        internal fun translate(entity: AudienceStreamEntity): AudienceStream {
            return AudienceStream(entity)
        }
    }
}
