/*
 * Boolean callback that ignores its argument and does nothing.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

internal val onCreateViewBooleanCallback: (Boolean) -> Unit = {}
