/*
 * Turns broadcasts whose actions come from LiveFilterEventType into LiveFilterEvent callbacks on
 * the main thread; observe starts the subscription and dispose ends it.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.jalvovo.jalvovo_core.observer.BroadcastReceiverObservable

class LiveFilterObserver {

    /**
     * Filled once in init with every name from LiveFilterEventType.allEventNames, then handed to
     * BroadcastReceiverObservable in observe.
     */
    private val filter = IntentFilter()
    private var disposable: Disposable? = null

    init {
        LiveFilterEventType.allEventNames().forEach {
            filter.addAction(it)
        }
    }

    fun observe(context: Context, completion: (LiveFilterEvent) -> Unit) {
        val observable = BroadcastReceiverObservable.create(context, filter)
        // The seeded empty Intent has a null action, so the callback skips it; an intent whose
        // action initializer cannot map is dropped too, and completion runs on the main thread.
        disposable = observable.startWith(Intent())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { intent ->
                intent.action?.let { actionName ->
                    LiveFilterEventType.initializer(actionName)?.let { type ->
                        completion(
                            LiveFilterEvent(
                                type,
                                intent
                            )
                        )
                    }
                }
            }
    }

    fun dispose() {
        disposable?.dispose()
    }
}
