package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * 配信者いいね
 */
data class Love(
    var type: String,
    var count: Int,
    var isFirst: Boolean,
    var profile: Profile,
    var time: String?,
    var isNotCount: Boolean?
)
