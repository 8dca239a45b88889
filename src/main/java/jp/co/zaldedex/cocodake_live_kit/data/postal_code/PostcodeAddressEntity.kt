/*
 * Holds a postcode lookup reply: a numeric code, one address item and a nullable message.
 */
package jp.co.zaldedex.cocodake_live_kit.data.postal_code

data class PostcodeAddressEntity(
    /**
     * --------------------
     * ここに設定したフィールド名が、自動でGSONレスポンスと結びつけられます
     * public の指定は不用です
     * --------------------
     */
    val code: Int,
    val data: PostcodeAddressItemEntity,
    val message: String?
)
