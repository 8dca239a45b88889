/*
 * Mutable holder pairing an authentication token string with an Int user id.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.common

data class AccessTokenData(
        var authenticationToken: String,
        var userId: Int
)
