/*
 * Maps each entity item to an AudienceStreamItem; items can still be reassigned after
 * construction.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.AudienceStreamEntity

class AudienceStream(entity: AudienceStreamEntity) {
    var items: List<AudienceStreamItem> = entity.items.map { AudienceStreamItem(it) }
}
