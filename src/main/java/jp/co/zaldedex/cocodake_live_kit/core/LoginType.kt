/*
 * Login types, each holding a settable string key: "id" or "email".
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class LoginType(rawValue: String) {
    ID("id"),
    EMAIL("email");

    var rawValue: String = rawValue
}
