/*
 * Wraps an optional completion callback: invoking it passes the success flag on, or does nothing
 * when null.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

class SendSocketCompletion internal constructor(private val completion: ((Boolean) -> Unit)?) :
    Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        completion?.let {
            it(isSuccess)
        }
    }
}
