/*
 * Groups a mutable, ordered list of FanItem entries under a type string.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

data class Fan(
    var type: String,
    var items: MutableList<FanItem>
)
