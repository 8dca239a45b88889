/*
 * Wraps BroadcastReceiverObservableOnSubscribe in Observable.create so callers receive an
 * Observable of Intents matching the filter; permission and handler are optional and passed
 * straight through.
 */
package jp.co.jalvovo.jalvovo_core.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import io.reactivex.Observable

object BroadcastReceiverObservable {

  fun create(
    context: Context,
    intentFilter: IntentFilter,
    broadcastPermission: String? = null,
    schedulerHandler: Handler? = null,
  ): Observable<Intent> = Observable.create(
    BroadcastReceiverObservableOnSubscribe(
      context, intentFilter, broadcastPermission, schedulerHandler
    )
  )
}
