package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * サポーター/視聴者/リクエストユーザー加入通知(イベント)
 */
data class FanJoin(
    var type: String,
    var profile: Profile,
    var time: String?
)
