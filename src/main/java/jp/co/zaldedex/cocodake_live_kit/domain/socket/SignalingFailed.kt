/*
 * Holds one mutable type string for a signaling-failure socket message.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

data class SignalingFailed(
    var type: String,
)
