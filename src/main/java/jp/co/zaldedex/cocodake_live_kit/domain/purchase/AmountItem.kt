/*
 * Copies the point, bonus and product ID from one amount item entity into a domain item.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.data.purchase.AmountItemEntity

class AmountItem (
    amountItemEntity: AmountItemEntity
) {
    val point = amountItemEntity.point
    val bonus = amountItemEntity.bonus
    val productId = amountItemEntity.productId
}
