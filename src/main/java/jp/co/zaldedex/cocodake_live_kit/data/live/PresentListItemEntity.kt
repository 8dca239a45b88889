/*
 * Describes one present entry; isComment and animationUrl are nullable, so either may be absent.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

data class PresentListItemEntity(
    val id: Int,
    val type: Int,
    val name: String,
    val url: String,
    val point: Int,
    val duration: Double,
    val isComment: Boolean?,
    val animationUrl: String?
)
