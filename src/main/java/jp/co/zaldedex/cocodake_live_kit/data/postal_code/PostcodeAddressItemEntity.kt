/*
 * Holds the address found for a postcode as five non-null strings, from pref through fullAddress.
 */
package jp.co.zaldedex.cocodake_live_kit.data.postal_code

data class PostcodeAddressItemEntity(
    /**
     * --------------------
     * ここに設定したフィールド名が、自動でGSONレスポンスと結びつけられます
     * public の指定は不用です
     * --------------------
     */
    val pref: String,
    val city: String,
    val town: String,
    val address: String,
    val fullAddress: String,
)
