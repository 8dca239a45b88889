/*
 * RxJava error consumer that discards every throwable, null included.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import io.reactivex.functions.Consumer

object IgnoreError: Consumer<Throwable> {

    override fun accept(t: Throwable?) {
    }
}
