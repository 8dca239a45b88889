package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * トーク機能切り替え変更通知
 * */
data class TalkSetting(
    var type: String,
    var talkType: Int,
)
