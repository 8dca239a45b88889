/*
 * Plain data holders for a signaling exchange: a Signal goes out with stream identity and an
 * optional SDP, and a Response comes back with a numeric status plus optional stream info, SDP and
 * ICE candidates. Config is Serializable, so it can be passed around as one object.
 */
package jp.co.jalvovo.jalvovo_webrtc.wowza.data

import java.io.Serializable

class Wowza {
    /**
     * rawValue is the number compared against Response.status, for example 200 for SUCCESS.
     */
    enum class Status(val rawValue: Int) {
        SUCCESS(200),
        NOT_READY(514),
    }

    data class Config(
        val iceServers: MutableList<String>,
        val serverUrl: String,
        val applicationName: String,
        val authenticationToken: String,
    ): Serializable

    data class Signal(
        val direction: String,
        val command: String,
        val streamInfo: StreamInfo,
        val sdp: SDP?,
        val userData: UserData,
    )

    /**
     * streamName and sessionId are var, so they can change after construction.
     */
    data class StreamInfo(
        val applicationName: String,
        var streamName: String,
        var sessionId: String,
    )

    data class SDP(
        val type: String,
        val sdp: String,
    )

    data class UserData(
        val param1: String,
    )

    /**
     * Each nullable field may be absent from a given response.
     */
    data class Response(
        val status: Int,
        val statusDescription: String,
        val direction: String,
        val command: String,
        val streamInfo: StreamInfo?,
        val sdp: SDP?,
        val iceCandidates: MutableList<IceCandidate>?,
    )

    data class IceCandidate(
        val candidate: String,
        val sdpMLineIndex: Int,
        val sdpMid: String,
    )
}
