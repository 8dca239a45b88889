/*
 * Wraps an optional Boolean callback as a function value, so invoking it with a null callback does
 * nothing.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

internal class SendSocketCompletion(
    private val completion: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        completion?.invoke(success)
    }
}
