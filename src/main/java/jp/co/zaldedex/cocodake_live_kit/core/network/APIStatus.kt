/*
 * Two-valued outcome of an API call: failure or success.
 */
package jp.co.zaldedex.cocodake_live_kit.core.network

enum class APIStatus {
    FAILURE,
    SUCCESS
}
