/*
 * Action strings for the eleven update broadcasts, one per UpdateEventType entry.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

/**
 * The constants sit in a companion object, so callers read them as UpdateActionName.RESERVE
 * without creating an instance.
 */
class UpdateActionName {
    companion object {
        const val RESERVE = "UpdateReserveAction"
        const val INTEREST = "UpdateInterestAction"
        const val LIVE_PURCHASE = "UpdateLivePurchaseAction"
        const val LIVE_END = "UpdateLiveEndAction"
        const val NOTICE = "UpdateNoticeAction"
        const val CONSUMABLE = "UpdateConsumableAction"
        const val SUBSCRIPTION = "UpdateSubscriptionAction"
        const val YELL_COMMENT_DELETE = "UpdateYellCommentDelete"
        const val NOT_SCHEDULE = "UpdateNotSchedule"
        const val ARCHIVE_PURCHASE = "UpdateArchivePurchase"
        const val FLOATING_FETCH = "UpdateFloatingFetch"
    }
}
