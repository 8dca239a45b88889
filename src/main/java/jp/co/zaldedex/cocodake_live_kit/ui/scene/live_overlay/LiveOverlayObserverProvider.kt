/*
 * Lambda that builds a new LiveOverlayObserver every time it is invoked.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import jp.co.zaldedex.cocodake_live_kit.core.observer.LiveOverlayObserver

internal val liveOverlayObserverProvider = { LiveOverlayObserver() }
