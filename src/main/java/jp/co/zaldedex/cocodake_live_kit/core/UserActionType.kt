/*
 * Maps integer codes 1 to 6 of user actions to enum values.
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class UserActionType(val rawValue:  Int) {
    //    フォト指名リクエスト
    PHOTO_REQUEST(1),

    //    グッズ購入
    PURCHASE_GOODS(2),

    //    フォト指名配信送信
    SEND_PHOTO(3),

    //    フォト指名配信受信
    RECEIVE_PHOTO(4),

    //  ツーショットリクエスト
    TWO_SHOT_REQUEST(5),

    //  タイマー開始
    START_TIMER(6)
    ;

    companion object {
        /**
         * Unlike TalkType, any unmatched code, such as 0 or 7, yields null.
         */
        fun rawValueOf(rawValue: Int): UserActionType? {
            return values().firstOrNull { it.rawValue == rawValue }
        }
    }
}
