/*
 * Mutable pair of optional width and height values, where null means no size given.
 */
package jp.co.zaldedex.cocodake_live_kit.view_model

data class LayoutViewModel(
    var width: Int?,
    var height: Int?
)
