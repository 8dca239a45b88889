/*
 * Maps the waiting-screen event kinds to the action strings in WaitAudienceActionName and back;
 * allEventNames feeds the IntentFilter in WaitAudienceObserver.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

/**
 * 視聴者の待機画面関連イベント種別
 */
enum class WaitAudienceEventType {
    /**
     * ポップバックスタック
     */
    POP_BACK_STACK,

    /**
     * 視聴者ストリーム再取得
     */
    RELOAD_AUDIENCE_STREAM;

    /**
     * アクション名
     */
    val actionName: String
        get() = when (this) {
            POP_BACK_STACK -> WaitAudienceActionName.POP_BACK_STACK
            RELOAD_AUDIENCE_STREAM -> WaitAudienceActionName.RELOAD_AUDIENCE_STREAM
        }

    companion object {
        /**
         * アクション名からEnumを初期化
         * @param actionName アクション名
         * @return イベント種別のEnum（該当なしの場合はnull）
         */
        fun initializer(actionName: String): WaitAudienceEventType? = when (actionName) {
            // These branches match on the same constants that actionName returns, so the two
            // directions stay in step; any other string gives null, which the observer ignores.
            WaitAudienceActionName.POP_BACK_STACK -> POP_BACK_STACK
            WaitAudienceActionName.RELOAD_AUDIENCE_STREAM -> RELOAD_AUDIENCE_STREAM
            else -> null
        }

        /**
         * すべてのイベントのアクション名リストを取得
         * @return アクション名のリスト
         */
        fun allEventNames(): List<String> = listOf(POP_BACK_STACK.actionName, RELOAD_AUDIENCE_STREAM.actionName)
    }
}
