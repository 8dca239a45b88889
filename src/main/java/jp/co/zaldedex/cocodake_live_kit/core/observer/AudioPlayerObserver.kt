/*
 * Listens for audio play and pause broadcasts and delivers them as typed events on the main
 * thread. The intent filter is filled once at construction; observe subscribes, and dispose
 * cancels that subscription.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.jalvovo.jalvovo_core.observer.BroadcastReceiverObservable

class AudioPlayerObserver {

    private var disposable: Disposable? = null
    private val filter = IntentFilter()

    init {
        AudioPlayerEventType.allEventNames().forEach { filter.addAction(it) }
    }

    fun observe(context: Context, completion: (AudioPlayerEvent) -> Unit) {
        // A blank seed Intent is emitted first; its null action becomes "", which decodes to null
        // and is dropped, so completion only sees real events.
        disposable = BroadcastReceiverObservable
            .create(context, filter)
            .startWith(Intent())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val type = AudioPlayerEventType.initializer(it.action ?: "")
                type ?: return@subscribe
                completion(AudioPlayerEvent(type, it))
            }
    }

    fun dispose() {
        disposable?.dispose()
    }
}
