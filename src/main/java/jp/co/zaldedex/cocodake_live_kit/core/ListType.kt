package jp.co.zaldedex.cocodake_live_kit.core

/**
 * スタンプリストタイプ
 */
enum class ListType(val rawValue: Int) {
    /// スタンプ
    STAMP(1),
    /// プレゼント
    PRESENT(2),
    /// グッズ
    GOODS(3)
}
