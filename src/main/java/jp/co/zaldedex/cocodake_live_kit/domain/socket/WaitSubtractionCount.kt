package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * 待機枠の残回数通知
 * */
data class WaitSubtractionCount(
    val type: String,
    var count: Int,
)
