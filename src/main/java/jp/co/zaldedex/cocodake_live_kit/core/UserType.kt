package jp.co.zaldedex.cocodake_live_kit.core

/**
 * ユーザー種別. type is the number the server uses (ArchiveMedia.userType, Join.userType).
 */
enum class UserType(val type: Int) {
    /** アイドル */
    IDOL(1),
    /** ユーザー(ファン) */
    USER(2)
}
