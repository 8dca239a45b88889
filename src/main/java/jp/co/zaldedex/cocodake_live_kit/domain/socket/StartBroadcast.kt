/*
 * Holds only a mutable type string for the broadcast-start socket message.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

data class StartBroadcast(
    var type: String,
)
