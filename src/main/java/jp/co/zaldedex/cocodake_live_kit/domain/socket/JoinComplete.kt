package jp.co.zaldedex.cocodake_live_kit.domain.socket

import java.io.Serializable

/**
 *　加入完了
 */
data class JoinComplete(
    var type: String,
    var duration: Double?,
    var loveCount: Int?,
    var commentCount: Int,
    var point: Int,
    var waitCount: Int?
) : Serializable
