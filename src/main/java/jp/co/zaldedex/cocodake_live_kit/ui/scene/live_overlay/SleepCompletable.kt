/*
 * Blocks the subscribing thread for 1500 ms, then completes, delaying whatever runs after it.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

object SleepCompletable : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        Thread.sleep(1500)
        emitter.onComplete()
    }
}
