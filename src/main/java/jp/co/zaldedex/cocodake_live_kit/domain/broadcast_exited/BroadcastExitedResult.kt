/*
 * Pairs a result type with an untyped value, which callers must cast themselves.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.broadcast_exited

data class BroadcastExitedResult(val type: BroadcastResultType,
                                 val value: Any)
