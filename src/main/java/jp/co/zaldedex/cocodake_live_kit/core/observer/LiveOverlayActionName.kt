/*
 * Action strings that LiveOverlayEventType maps to and from its entries.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

object LiveOverlayActionName {
    const val DETACH_DIALOG = "LiveOverlayDetachDialogAction"
    const val AGORA_CONNECTED = "LiveOverlayAgoraConnectedAction"
}
