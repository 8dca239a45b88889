/*
 * Two-way mapping between the overlay event entries and their action strings in
 * LiveOverlayActionName.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

enum class LiveOverlayEventType {
    DETACH_DIALOG, AGORA_CONNECTED;

    fun getActionName()= when(this) {
        DETACH_DIALOG -> LiveOverlayActionName.DETACH_DIALOG
        AGORA_CONNECTED -> LiveOverlayActionName.AGORA_CONNECTED
    }

    companion object {
        /**
         * Inverse of getActionName; any string that is not an exact, same-case match gives null.
         */
        fun initializer(actionName: String): LiveOverlayEventType? {
            val type = when(actionName) {
                LiveOverlayActionName.DETACH_DIALOG -> DETACH_DIALOG
                LiveOverlayActionName.AGORA_CONNECTED -> AGORA_CONNECTED
                else -> null
            }
            return type
        }

        /**
         * Feeds LiveOverlayObserver's filter, so a new entry must be listed here to be received.
         */
        fun allEventNames(): List<String> {
            return listOf(DETACH_DIALOG.getActionName(), AGORA_CONNECTED.getActionName())
        }
    }
}
