package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 *　ライブ終了
 */
data class LiveEnd(
    val type: String
)
