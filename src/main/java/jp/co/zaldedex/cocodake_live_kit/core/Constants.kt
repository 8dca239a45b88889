package jp.co.zaldedex.cocodake_live_kit.core

/**
 * 定数
 */
object Constants {

    /**
     * Basic認証 (API and web pages). Plain placeholder credentials.
     */
    const val BASIC_USER_NAME = "user"
    const val BASIC_PASSWORD = "password"

    /**
     * Hosts a store-by link may name as its domain; the link's token and this device's id are
     * sent there.
     */
    val STORE_BY_DOMAINS = listOf("store.example")

    /**
     * メールアドレスの形式. matches() needs the whole text to fit.
     */
    val EMAIL_PATTERN = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")

    /**
     * Web pages. They sit on the host that WebViewFragment keeps in the app and sets its cookie
     * for (live.example); baseURL is the cookie URL.
     */
    object WebURL {
        const val baseURL = "https://www.live.example/"
        const val TERMS_OF_SERVICE = "https://www.live.example/terms/"
        const val PRIVACY_POLICY = "https://www.live.example/privacy/"
        const val SPECIFIED_COMMERCIAL_TRANSACTUIN_LAW = "https://www.live.example/law/"
        const val MONEY_SETTLEMENT_METHOD = "https://www.live.example/settlement/"
        const val NOTICE_URL = "https://www.live.example/notice/"
        const val SUBSCRIPTION = "https://www.live.example/subscription/"
        const val RULE = "https://www.live.example/rule/"
        const val HOPE_TO_JOIN_OFFICE = "https://www.live.example/office/"
        const val HELP = "https://www.live.example/help/"
    }

    /**
     * 決済方法 (the settlementWay sent with the amount feed request)
     */
    object SettlementWay {
        const val ANDROID_INAPP_PURCHASE = "android_inapp_purchase"
        const val ANDROID_INAPP_SUBSCRIPTION = "android_inapp_subscription"
    }

    /**
     * 最大数
     */
    object MaximumNumber {
        /** 質問の最大文字数 */
        const val QUESTION = 100
    }

    /**
     * 制限時間 (seconds)
     */
    object TimeLimit {
        /** 配信失敗を確認する秒数 */
        const val CHECK_BROADCAST_FAIL = 10
    }

    object Live {
        /** 配信開始前に復帰する待ち人数 */
        const val LIMIT_TO_START_BROADCAST = 1
    }
}
