/*
 * Turns broadcasts of the user action names into UserEvent callbacks: init fills an IntentFilter
 * from UserEventType.allEventNames, observe maps each received Intent's action back to a
 * UserEventType, and dispose ends the subscription.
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
 * ユーザー関連Actionを購読するオブザーバ
 */
class UserObserver {
    private val filter: IntentFilter = IntentFilter()

    init {
        UserEventType.allEventNames()
                .forEach(filter::addAction)
    }

    /**
     * Holds only the latest subscription, and observe overwrites it, so call dispose() before
     * observing again.
     */
    private var disposable: Disposable? = null

    /**
     * インテントを購読する
     * @param context Context
     * @param completion インテント受信時のファンクション
     */
    fun observe(context: Context,
                completion: (UserEvent) -> Unit) {
        // The seeded empty Intent has a null action, so the null-safe chain drops it; completion
        // runs on the main thread, and only for actions that initializer recognizes.
        disposable = BroadcastReceiverObservable.create(context, filter)
                .startWith(Intent())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { i ->
                    i.action
                            ?.let(UserEventType.Companion::initializer)
                            ?.let { t ->
                                completion(UserEvent(t, i))
                            }
                }
    }

    /**
     * 購読を解除する
     */
    fun dispose() {
        disposable?.dispose()
    }
}
