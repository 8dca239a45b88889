/*
 * Maps each user event kind to a broadcast action string and back: actionName gives the string,
 * initializer reverses it, and allEventNames yields the set that UserObserver adds to its
 * IntentFilter. A new constant needs entries in all three places, since only actionName's when
 * must cover every constant.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

/**
 * ユーザー関連イベント種別
 */
enum class UserEventType {

    /**
     * プロフィール
     */
    PROFILE,

    /**
     * 住所
     */
    ADDRESS,

    /**
     * ログイン
     */
    LOGIN,

    /**
     * ログアウト
     */
    LOGOUT,

    /**
     * フォロー
     */
    FOLLOW,

    /**
     * ポイント
     */
    POINT;

    /**
     * アクション名
     */
    val actionName: String
        get() = when (this) {
            PROFILE -> "UserProfileAction"
            ADDRESS -> "UserAddressAction"
            LOGIN -> "UserLoginAction"
            LOGOUT -> "UserLogoutAction"
            FOLLOW -> "UserFollowAction"
            POINT -> "UserPointAction"
        }

    /**
     * initializer returns null for any string not listed, e.g. "UserPointAction" gives POINT but
     * "Foo" gives null, so observers drop unknown actions.
     */
    companion object {
        /**
         * アクション名からEnumを初期化
         * @param actionName アクション名
         * @return イベント種別のEnum（該当なしの場合はnull）
         */
        fun initializer(actionName: String): UserEventType? = when (actionName) {
            "UserProfileAction" -> PROFILE
            "UserAddressAction" -> ADDRESS
            "UserLoginAction" -> LOGIN
            "UserLogoutAction" -> LOGOUT
            "UserFollowAction" -> FOLLOW
            "UserPointAction" -> POINT
            else -> null
        }

        /**
         * すべてのイベントのアクション名リストを取得
         * @return アクション名のリスト
         */
        fun allEventNames(): List<String> = listOf(PROFILE.actionName, ADDRESS.actionName, LOGIN.actionName, LOGOUT.actionName, FOLLOW.actionName, POINT.actionName)
    }
}
