/*
 * Carries a socket error's type and message as two mutable strings.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

data class SocketError(
    var type: String,
    var message: String,
)
