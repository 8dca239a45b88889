/*
 * Pairs the entity's point value with a LiveItem built from the entity's item.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.BuyVideoEntity
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem

class BuyVideo internal constructor(entity: BuyVideoEntity) {
    val point = entity.point
    val item = LiveItem(entity.item)
}
