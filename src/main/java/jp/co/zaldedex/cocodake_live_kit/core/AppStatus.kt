package jp.co.zaldedex.cocodake_live_kit.core

// アプリステータス
enum class AppStatus(val rawValue: Int) {
    /**
     * メンテナンス
     */
    MAINTENANCE(1),

    /**
     * バージョンアップ
     */
    VERSION_UP(2)
}
