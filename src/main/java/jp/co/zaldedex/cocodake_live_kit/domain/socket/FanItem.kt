package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * サポーター データ型
 */
data class FanItem(
    var rank: Int,
    var profile: Profile
)
