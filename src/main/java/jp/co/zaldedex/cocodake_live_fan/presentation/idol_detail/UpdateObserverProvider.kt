/*
 * A function-typed singleton that returns a new UpdateObserver on every call.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail

import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateObserver

internal object UpdateObserverProvider: () -> UpdateObserver {
    override fun invoke(): UpdateObserver = UpdateObserver()
}
