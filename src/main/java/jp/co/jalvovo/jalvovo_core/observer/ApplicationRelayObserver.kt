/*
 * Turns relay broadcasts into typed events delivered on the main thread. The constructor fills one
 * IntentFilter with every relay action; observe subscribes through BroadcastReceiverObservable and
 * holds the subscription until dispose is called.
 */
package jp.co.jalvovo.jalvovo_core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApplicationRelayObserver() {

    private val filter = IntentFilter()

    init {
        ApplicationRelayEventType.allEventNames().forEach { filter.addAction(it) }
    }

    private var disposable: Disposable? = null

    fun observe(context: Context, completion: (ApplicationRelayEvent) -> Unit) {
        // The seed Intent has no action, so the subscriber drops it; distinctUntilChanged compares
        // each intent with the one before it.
        this.disposable = BroadcastReceiverObservable.create(context, intentFilter = filter)
            .startWith(Intent())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Intents with a missing or unrecognised action are ignored and completion is not
                // called.
                it.action?.also { action ->
                    ApplicationRelayEventType.initializer(action)?.also { type ->
                        completion(ApplicationRelayEvent(type, it))
                    }
                }
            }
    }

    fun dispose() {
        this.disposable?.dispose()
    }
}
