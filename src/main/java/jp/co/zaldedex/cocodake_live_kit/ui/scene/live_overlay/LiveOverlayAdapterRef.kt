/*
 * Exposes the fragment's liveOverlayAdapter as a function that reads the property's current value
 * on each call.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

internal val LiveOverlayFragment.liveOverlayAdapterRef: () -> LiveOverlayAdapter?
    get() = this::liveOverlayAdapter
