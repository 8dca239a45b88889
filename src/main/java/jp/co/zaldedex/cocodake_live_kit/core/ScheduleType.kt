package jp.co.zaldedex.cocodake_live_kit.core

/**
 * ScheduleType:ページ遷移基準
 */
enum class ScheduleType {
  /** アイドル詳細画面FAN
   */
  FAN_IDOL_DETAIL,

  /** ライブスケジュールFAN
   */
  FAN_SCHEDULE,

  /**FAN INTEREST
   */
  FAN_INTEREST,

  /** アイコン/HOME
   */
  ICON_HOME
}
