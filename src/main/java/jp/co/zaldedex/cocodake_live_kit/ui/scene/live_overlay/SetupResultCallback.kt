/*
 * Result callback that discards every Result it gets, success or failure.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

internal val setupResultCallback: (Result<Any?>) -> Unit = { }
