/*
 * Mutable holder pairing a type string with an integer count.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

data class Audience(var type: String, var count: Int)
