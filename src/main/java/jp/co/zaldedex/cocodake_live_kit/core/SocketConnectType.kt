package jp.co.zaldedex.cocodake_live_kit.core

//加入数
//参加数
//コメント
//ハート
//プレゼント
//視聴者一覧
//応援者一覧
//アナウンス
//禁止者メッセージ
//ライブ終了
//ライブ主催者の終了通知
//指名受信配信
//配信開始
//ユーザーアクション通知本人
//ユーザーアクション通知主催者
//対話状況設定変更通知ライバー用
//対話状況設定変更通知視聴者用
//ファン限定ライブファン参加者以外の参加エラー
//補足受付通知
//ポイント不足通知
//ライブ配信キャンセル（弊社都合により）
//カード情報なし通知
//グッズ購入失敗通知
//ファン限定ライブ開始通知ファン以外メール通知用
//シグナリング失敗
//オークションソート通知
//ライブ開始
//会話設定状況
enum class SocketConnectType(val rawValue: String) {
    /**
     * rawValue is the exact wire name of the message type.
     */
    JOIN("join"),
    JOIN_COMPLETE("joinComplete"),
    COMMENT("comment"),
    LOVE("love"),
    PRESENT("present"),
    AUDIENCE("audience"),
    FAN("fan"),
    ANNOUNCE("announce"),
    FORBIDDANCE("forbiddance"),
    END("end"),
    ENDED("ended"),
    BOOKING_USER("bookingUser"),
    BROADCAST("broadcast"),
    USER_ACTION("userAction"),
    LIVE_CONDITION("liveCondition"),
    FAN_JOIN("fanJoin"),
    ERROR("error"),
    WAIT_SUBTRACTION_COUNT("waitSubtractionCount"),
    POINT_SHORTAGE("pointShortage"),
    LIVE_CANCEL("liveCancel"),
    NO_CARD_INFORMATION("noCardInformation"),
    GOODS_PURCHASE_FAILURE("goodsPurchaseFailure"),
    LIVE_START_FAN_JOIN("liveStartFanJoin"),
    SIGNALING_FAILED("signalingFailed"),
    SORT_COMPLETED("sortCompleted"),
    WAIT_LIVE("waitLive"),
    TALK_SETTING("talkSetting")

    /**
     * The semicolon ends the entry list so members can follow.
     */
    ;

    /**
     * This is an unclosed JSON fragment: JOIN yields {"type":"join" with no closing brace, so it
     * is a prefix, not a complete object.
     */
    val stringValue: String
        get() {
            return "{\"type\":\"" + rawValue + "\""
        }
}
