/*
 * Completable source that blocks the subscribing thread for 1000 ms and then completes, so the
 * scheduler it subscribes on carries the delay.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

object DoneCompletable : CompletableOnSubscribe {

    @Throws(InterruptedException::class)
    override fun subscribe(emitter: CompletableEmitter) {
        Thread.sleep(1000)
        emitter.onComplete()
    }
}
