/*
 * Delivers broadcasts of the waiting-screen action names as WaitAudienceEvent callbacks: the
 * filter is filled once from allEventNames, observe maps each action back to a type, and dispose
 * cancels the subscription.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import jp.co.jalvovo.jalvovo_core.observer.BroadcastReceiverObservable

/**
 * 視聴者待機画面関連Actionを購読するオブザーバ
 */
class WaitAudienceObserver {
    private val filter: IntentFilter = IntentFilter()

    init {
        WaitAudienceEventType.allEventNames()
                .forEach(filter::addAction)
    }

    /**
     * Keeps only the most recent subscription, because observe overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * インテントを購読する
     * @param context Context
     * @param completion インテント受信時のファンクション
     */
    fun observe(context: Context,
                completion: (WaitAudienceEvent) -> Unit) {
        // The subscription is made on the io scheduler, but completion runs on the main thread;
        // the seeded empty Intent has no action and never reaches completion.
        disposable = BroadcastReceiverObservable.create(context, filter)
                .startWith(Intent())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { i ->
                    i.action
                            ?.let(WaitAudienceEventType.Companion::initializer)
                            ?.let { t ->
                                completion(WaitAudienceEvent(t, i))
                            }
                }
    }

    /**
     * 購読を解除する
     */
    fun dispose() {
        // Does nothing if observe was never called.
        disposable?.dispose()
    }
}
