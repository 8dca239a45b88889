/*
 * Receives the product id of a chosen item; the fragment implements it to start billing.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase

interface InAppPurchaseViewInput {
    fun onItemClick(productId: String)
}
