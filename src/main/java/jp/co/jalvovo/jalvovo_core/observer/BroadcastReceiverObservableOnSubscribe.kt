package jp.co.jalvovo.jalvovo_core.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Registers a receiver for intentFilter on subscribe and emits every matching broadcast; the
 * receiver is unregistered when the subscription ends. The broadcasts are the app's own, so from
 * API 33 the receiver is registered as not exported.
 */
class BroadcastReceiverObservableOnSubscribe(
  private val context: Context,
  private val intentFilter: IntentFilter,
  private val broadcastPermission: String?,
  private val schedulerHandler: Handler?,
) : ObservableOnSubscribe<Intent> {

  override fun subscribe(emitter: ObservableEmitter<Intent>) {
    val receiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        emitter.onNext(intent)
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, intentFilter, broadcastPermission, schedulerHandler, Context.RECEIVER_NOT_EXPORTED)
    } else {
      context.registerReceiver(receiver, intentFilter, broadcastPermission, schedulerHandler)
    }

    emitter.setCancellable {
      context.unregisterReceiver(receiver)
    }
  }
}
