package jp.co.zaldedex.cocodake_live_kit.domain.socket

import java.io.Serializable

/**
 *　加入通知
 */
data class Join(
    val accessToken: String?,
    val roomId: String,
    val type: String,
    var isFetchData: Boolean,
    var userType: Int,
    var isBroadcast: Boolean
) : Serializable
