/*
 * Holds the point and total point values copied from a consumable purchase result entity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.data.purchase.ConsumableEntity

class Consumable(
    consumableEntity: ConsumableEntity
) {
    val point = consumableEntity.point
    val totalPoint = consumableEntity.totalPoint
}
