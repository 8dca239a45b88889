/*
 * Holds one amount option: point and bonus counts plus its productId string.
 */
package jp.co.zaldedex.cocodake_live_kit.data.purchase

data class AmountItemEntity(
    val point: Int,
    val bonus: Int,
    val productId: String
)
