package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * 配信者のメッセージ（アナウンス事項）
 * */
data class WaitLive(
    var type: String,
    var waitAnnounce: String?,
)
