/*
 * Turns process lifecycle callbacks into broadcasts and delivers them back to a callback as
 * `ApplicationEvent`s. `observe` stores the context, subscribes to broadcasts matching the filter
 * built in `init`, and then registers itself with `ProcessLifecycleOwner`. Each lifecycle callback
 * sends a broadcast through the stored context. That broadcast comes back through the
 * subscription, is decoded, and reaches `completion` on the main thread. `context` must be set
 * before any callback fires, and `observe` guarantees this by registering last.
 */
package jp.co.jalvovo.jalvovo_core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApplicationObserver : LifecycleObserver {

    private var disposable: Disposable? = null
    private val filter: IntentFilter = IntentFilter()
    private lateinit var context: Context

    init {
        for (actionName in ApplicationEventType.allEventNames()) {
            filter.addAction(actionName)
        }
    }

    fun observe(context: Context, completion: ((event: ApplicationEvent) -> Unit)) {
        this.context = context
        // The leading empty `Intent` has no action, so the subscriber drops it before calling
        // `completion`.
        disposable = BroadcastReceiverObservable.create(context, filter)
                .startWith(Intent())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { intent ->
                    intent.action ?: return@subscribe

                    // Intents whose action is not one of the six names end here without a
                    // callback.
                    val type = ApplicationEventType.initializer(intent.action!!) ?: return@subscribe

                    completion(ApplicationEvent(type, intent))
                }

        // Lifecycle registration replays events up to the current state, so the matching
        // ON_CREATE/ON_START/ON_RESUME broadcasts are sent immediately.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Ends only the broadcast subscription; does nothing if `observe` was never called.
     */
    fun dispose() {
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        sendBroadcast(ApplicationActionName.CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sendBroadcast(ApplicationActionName.START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        sendBroadcast(ApplicationActionName.RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        sendBroadcast(ApplicationActionName.PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        sendBroadcast(ApplicationActionName.STOP)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        sendBroadcast(ApplicationActionName.DESTROY)
    }

    /**
     * Sends a broadcast that carries only the action string and no extras.
     */
    private fun sendBroadcast(actionName: String) {
        val intent = Intent()
        intent.action = actionName
        context.sendBroadcast(intent)
    }
}
