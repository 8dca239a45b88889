package jp.co.zaldedex.cocodake_live_kit.core

/** スケジュール-
 */
enum class ScheduleFrameType {
  /** 当選ポイント
   */
  POINT,

  /** 当選
   */
  INTEREST,

  /** 当選発表
   */
  WAIT
}
