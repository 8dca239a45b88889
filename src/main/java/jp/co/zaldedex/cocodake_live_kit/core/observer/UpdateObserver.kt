/*
 * Delivers the eleven update broadcasts to a caller as UpdateEvent values on the main thread:
 * observe subscribes with a filter built from every UpdateEventType name, and dispose ends that
 * subscription.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.jalvovo.jalvovo_core.observer.BroadcastReceiverObservable

class UpdateObserver {

    private val filter = IntentFilter()
    private var disposable: Disposable? = null

    init {
        UpdateEventType.allEventNames().forEach {
            filter.addAction(it)
        }
    }

    fun observe(context: Context, completion: (UpdateEvent) -> Unit) {
        val observable = BroadcastReceiverObservable.create(context, filter)
        // The seeded empty Intent carries a null action and never reaches completion; subscribing
        // happens on the io scheduler while completion runs on the main thread.
        disposable = observable.startWith(Intent())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { intent ->
                intent.action?.let { actionName ->
                    UpdateEventType.initializer(actionName)?.let { type ->
                        completion(
                            UpdateEvent(
                                type,
                                intent
                            )
                        )
                    }
                }
            }
    }

    /**
     * Disposes only the handle from the last observe call; before any observe it is null and
     * nothing happens.
     */
    fun dispose() {
        disposable?.dispose()
    }
}
