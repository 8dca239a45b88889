package jp.co.zaldedex.cocodake_live_kit.core

/** セクション種別(ホーム)
 */
enum class HomeSectionFan {
  /** お知らせ
   */
  NOTICE,

  /** 予約中
   */
  RESERVED_SECTION,

  /** 予約LIVEアイテム
   */
  RESERVED_ITEM,

  /** 今日のLIVE
   */
  INTEREST_SECTION,

  /**今日のLIVEアイテム
   */
  INTEREST_ITEM,

  /** 翌日以降のLIVE
   */
  IDOL_SECTION,

  /** 翌日以降のLIVEアイテム
   */
  IDOL_ITEM,

  /** プログレス
   */
  PROGRESS
}
