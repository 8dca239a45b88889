package jp.co.zaldedex.cocodake_live_kit.data.common

/**
 * ユーザーメディア情報
 */
data class MediaEntity(
    /** メディアId */
    val id: Int,
    /** [String] メディアサイズ */
    val size: String,
    /** [String] メディアURL */
    val url: String
)
