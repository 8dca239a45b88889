/*
 * Lists the kinds of result a BroadcastExitedResult entry can carry.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.broadcast_exited

enum class BroadcastResultType {
    DURATION,
    POINT,
    AUDIENCE_COUNT,
    COMMENT_COUNT,
    LOVE_COUNT
}
