/*
 * Subscribes to broadcasts carrying either overlay action and hands each one to the caller as a
 * LiveOverlayEvent on the main thread; observe starts the subscription and dispose ends it.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.jalvovo.jalvovo_core.observer.BroadcastReceiverObservable

class LiveOverlayObserver {

    /**
     * Holds both overlay action names from init before observe registers it.
     */
    private val filter = IntentFilter()
    private var disposable: Disposable? = null

    init {
        LiveOverlayEventType.allEventNames().forEach {
            filter.addAction(it)
        }
    }

    fun observe(context: Context, completion: (LiveOverlayEvent) -> Unit) {
        val observable = BroadcastReceiverObservable.create(context, filter)
        // The leading empty Intent has a null action and is skipped; distinctUntilChanged drops an
        // intent only when it equals the one just before it.
        disposable = observable.startWith(Intent())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { intent ->
                intent.action?.let { actionName ->
                    LiveOverlayEventType.initializer(actionName)?.let { type ->
                        completion(
                            LiveOverlayEvent(
                                type,
                                intent
                            )
                        )
                    }
                }
            }
    }

    /**
     * Ends only the subscription stored by the latest observe call; before any observe the handle
     * is null and this does nothing.
     */
    fun dispose() {
        disposable?.dispose()
    }
}
