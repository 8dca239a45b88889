/*
 * Supplies a new ApplicationRelayObserver on every call, for any place expecting a no-argument
 * factory.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import jp.co.jalvovo.jalvovo_core.observer.ApplicationRelayObserver

object ApplicationRelayObserverInitializer : ( () -> ApplicationRelayObserver ) {
    override fun invoke(): ApplicationRelayObserver {
        return ApplicationRelayObserver()
    }
}
