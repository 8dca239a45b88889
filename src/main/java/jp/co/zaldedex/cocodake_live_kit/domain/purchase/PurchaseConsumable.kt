/*
 * Pairs a product ID with its purchase receipt as mutable value fields.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

data class PurchaseConsumable(
    var productId: String,
    var receipt: String
)
