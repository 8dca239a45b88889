/*
 * Maps each of the eleven update entries to its UpdateActionName string and back, and lists every
 * string for UpdateObserver's filter.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

enum class UpdateEventType {
    RESERVE,
    INTEREST,
    LIVE_PURCHASE,
    LIVE_END,
    NOTICE,
    CONSUMABLE,
    SUBSCRIPTION,
    YELL_COMMENT_DELETE,
    NOT_SCHEDULE,
    ARCHIVE_PURCHASE,
    FLOATING_FETCH;

    // The getter always derives the name from the entry; a stored value is never returned
    var actionName: String = ""
        get() = when(this) {
            // This when is exhaustive over the entries, so adding an entry without a branch here
            // fails to compile.
            RESERVE -> UpdateActionName.RESERVE
            INTEREST -> UpdateActionName.INTEREST
            LIVE_PURCHASE -> UpdateActionName.LIVE_PURCHASE
            LIVE_END -> UpdateActionName.LIVE_END
            NOTICE -> UpdateActionName.NOTICE
            CONSUMABLE -> UpdateActionName.CONSUMABLE
            SUBSCRIPTION -> UpdateActionName.SUBSCRIPTION
            YELL_COMMENT_DELETE -> UpdateActionName.YELL_COMMENT_DELETE
            NOT_SCHEDULE -> UpdateActionName.NOT_SCHEDULE
            ARCHIVE_PURCHASE -> UpdateActionName.ARCHIVE_PURCHASE
            FLOATING_FETCH -> UpdateActionName.FLOATING_FETCH
        }

    companion object {
        /**
         * Exact, case-sensitive match against the UpdateActionName constants; for example
         * "UpdateLiveEndAction" gives LIVE_END, while an unlisted string gives null and
         * UpdateObserver drops that intent. Because of the else branch, a new entry left out here
         * still compiles but its name maps to null.
         */
        fun initializer(actionName: String): UpdateEventType? {
            val type = when(actionName) {
                UpdateActionName.RESERVE -> RESERVE
                UpdateActionName.INTEREST -> INTEREST
                UpdateActionName.LIVE_PURCHASE -> LIVE_PURCHASE
                UpdateActionName.LIVE_END -> LIVE_END
                UpdateActionName.NOTICE -> NOTICE
                UpdateActionName.CONSUMABLE -> CONSUMABLE
                UpdateActionName.SUBSCRIPTION -> SUBSCRIPTION
                UpdateActionName.YELL_COMMENT_DELETE -> YELL_COMMENT_DELETE
                UpdateActionName.NOT_SCHEDULE -> NOT_SCHEDULE
                UpdateActionName.ARCHIVE_PURCHASE -> ARCHIVE_PURCHASE
                UpdateActionName.FLOATING_FETCH -> FLOATING_FETCH
                else -> null
            }
            return type
        }

        /**
         * Names follow the enum declaration order; each one goes into UpdateObserver's
         * IntentFilter, so an entry left out here is never received even if initializer knows it.
         */
        fun allEventNames(): List<String> {
            return listOf(
                RESERVE.actionName,
                INTEREST.actionName,
                LIVE_PURCHASE.actionName,
                LIVE_END.actionName,
                NOTICE.actionName,
                CONSUMABLE.actionName,
                SUBSCRIPTION.actionName,
                YELL_COMMENT_DELETE.actionName,
                NOT_SCHEDULE.actionName,
                ARCHIVE_PURCHASE.actionName,
                FLOATING_FETCH.actionName
            )
        }
    }
}
