/*
 * Holds fixed heights for the chooser's content and headline views.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.chooser

internal object Layout {
    const val contentViewHeight = 250
    const val headlineViewHeight = 44
}
