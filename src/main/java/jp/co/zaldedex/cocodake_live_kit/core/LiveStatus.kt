package jp.co.zaldedex.cocodake_live_kit.core

/**
 * ライブステータス
 */
enum class LiveStatus(val rawValue: Int) {
    /// ライブ
    LIVE(1),
    /// 予約
    RESERVE(2),
    /// 予定
    PLAN(3),
    /// アーカイブ
    ARCHIVE(4),
    /// リプレイ・エンコード待ち
    CONVERTING(5),
    /// リプレイ・エンコード失敗
    CONVERSION_FAILED(6)
}
