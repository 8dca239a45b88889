/*
 * Picks the API host for each server kind. The domain depends on the current user type and, for
 * STORE_BY, on a stored setting.
 */
package jp.co.zaldedex.cocodake_live_kit.core

/**
 * サーバータイプ
 */
enum class ServerType {
    /// デフォルト
    DEFAULT,

    /// チケット発券
    BOOKING,

    /// 会員登録
    REGISTER,

    /// ストアバイ
    STORE_BY,

    /// zip検索
    ZIP_ADDRESS;

    /**
     * 外部サーバーならtrue
     */
    val isOutside: Boolean
        get() {
            // ZIP_ADDRESS is the only outside server.
            return when (this) {
                ZIP_ADDRESS -> true
                else -> false
            }
        }

    // ドメイン
    val domain: String
        get() {
            // IDOL users get the idol domain for every server type except outside servers.
            if (InternalUtility.userType == UserType.IDOL && !isOutside) {
                return "idol.api.service.example";
            }
            // This switch is reached by users whose type is not IDOL, and by every user for
            // ZIP_ADDRESS. DEFAULT takes the else branch. The getter runs again on each access, so
            // a change of user type takes effect at once.
            return when (this) {
                BOOKING -> {
                    "booking.api.service.example"
                }
                REGISTER -> {
                    "register.api.service.example"
                }
                STORE_BY -> {
                    SettingsRepository.storeByDomain
                }
                ZIP_ADDRESS -> {
                    "api.zipaddress.net"
                }
                else -> {
                    "api.service.example"
                }
            }
        }
}
