/*
 * Margin kinds, grouped by the screens named on each entry.
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class MarginType {
  /**アイドル、放送局
   */
  GROUP_IDOL,

  /** ホーム、スケジュール、ファンイルカ
   */
  HOME_SCHEDULE_FAN,

  /** 当選結果
   */
  WINNING
}
