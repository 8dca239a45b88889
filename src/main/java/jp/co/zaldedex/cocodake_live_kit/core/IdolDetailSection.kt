package jp.co.zaldedex.cocodake_live_kit.core

/** アイドル詳細ページのセクション種別
 */
enum class IdolDetailSection {
  /** プロフィール
   */
  PROFILE,

  /**スケジュール
   */
  SCHEDULE,

  /** セクションのタイトル
   */
  LIVE_SECTION,

  /** アイテム
   */
  LIVE_ITEM,

  /** プログレス
   */
  PROGRESS,

  /** アイテムなし
   */
  NO_ITEM
}
