package jp.co.zaldedex.cocodake_live_kit.core

/**
 * 認証種別. type travels as the "type" extra or argument between the account screens.
 */
enum class AuthenticationType(val type: Int) {
    /** 新規登録 */
    SIGN_UP(1),
    /** パスワード再設定 */
    RESET_PASSWORD(2),
    /** メールアドレス変更 */
    MAIL_CHANGE(3)
}
