package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 *　ライブ状況
 */
data class LiveCondition(
    var type: String,
    var liveStatus: Int
)
