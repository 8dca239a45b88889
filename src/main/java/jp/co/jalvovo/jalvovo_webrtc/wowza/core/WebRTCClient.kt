package jp.co.jalvovo.jalvovo_webrtc.wowza.core

/**
 * WebRTC client for Wowza signalling. Only the stream direction is used so far.
 */
class WebRTCClient {

    /**
     * rawValue is the "direction" value in Wowza signalling messages.
     */
    enum class Direction(val rawValue: String) {
        PUBLISH("publish"),
        PLAY("play")
    }
}
