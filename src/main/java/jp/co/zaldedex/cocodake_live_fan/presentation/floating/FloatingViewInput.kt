/*
 * Callbacks for the floating view's owner: one after creation, one to dismiss it.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

interface FloatingViewInput {
    fun floatingCreated()
    fun dismissFloating()
}
