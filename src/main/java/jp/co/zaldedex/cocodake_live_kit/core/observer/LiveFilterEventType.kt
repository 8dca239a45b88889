/*
 * Maps the single live-filter event type to and from its Intent action string.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

enum class LiveFilterEventType {
    CHANGED;

    companion object {
        fun allEventNames(): List<String> = listOf(CHANGED.actionName)
        /**
         * Returns null for any action other than CHANGED.
         */
        fun initializer(actionName: String): LiveFilterEventType? {
            return when (actionName) {
                LiveFilterActionName.CHANGED -> CHANGED
                else -> null
            }
        }
    }

    val actionName: String
        get() = when (this) {
            CHANGED -> LiveFilterActionName.CHANGED
        }
}
