/*
 * Intent action string signaling that the live filter changed.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

object LiveFilterActionName {
    const val CHANGED = "LiveFilterChangedAction"
}
