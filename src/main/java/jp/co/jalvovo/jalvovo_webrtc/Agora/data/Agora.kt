/*
 * Groups an app id, uid and broadcaster flag into one serializable value.
 */
package jp.co.jalvovo.jalvovo_webrtc.Agora.data

import java.io.Serializable

class Agora {
    data class Config(val appId: String, val uid: Int, val isBroadcaster: Boolean) : Serializable
}
