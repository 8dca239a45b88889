/*
 * Factory function that builds a new WaitAudienceObserver on every call, with no shared instance.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import jp.co.zaldedex.cocodake_live_kit.core.observer.WaitAudienceObserver

private object WaitAudienceObserverFactory : () -> WaitAudienceObserver {
    override fun invoke(): WaitAudienceObserver = WaitAudienceObserver()
}
