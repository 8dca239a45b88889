/*
 * Bridges lifecycle event types and their broadcast action strings in both directions.
 * `actionName` gives the outgoing string, `initializer` decodes an incoming one, and
 * `allEventNames` supplies every string for an intent filter.
 */
package jp.co.jalvovo.jalvovo_core.observer

enum class ApplicationEventType {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY;

    val actionName: String
        get() = when (this) {
            CREATE -> ApplicationActionName.CREATE
            START -> ApplicationActionName.START
            RESUME -> ApplicationActionName.RESUME
            PAUSE -> ApplicationActionName.PAUSE
            STOP -> ApplicationActionName.STOP
            DESTROY -> ApplicationActionName.DESTROY
        }

    companion object {

        /**
         * Lists all six names in lifecycle order; `ApplicationObserver` registers every entry in
         * its filter.
         */
        fun allEventNames(): List<String> {
            return listOf(
                    CREATE.actionName,
                    START.actionName,
                    RESUME.actionName,
                    PAUSE.actionName,
                    STOP.actionName,
                    DESTROY.actionName
            )
        }

        /**
         * Returns null for any string that is not one of the six names, including intents without
         * a recognised action.
         */
        fun initializer(actionName: String): ApplicationEventType? {
            when (actionName) {
                ApplicationActionName.CREATE -> return CREATE
                ApplicationActionName.START -> return START
                ApplicationActionName.RESUME -> return RESUME
                ApplicationActionName.PAUSE -> return PAUSE
                ApplicationActionName.STOP -> return STOP
                ApplicationActionName.DESTROY -> return DESTROY
            }
            return null
        }
    }
}
