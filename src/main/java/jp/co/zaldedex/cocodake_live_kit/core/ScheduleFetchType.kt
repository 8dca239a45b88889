package jp.co.zaldedex.cocodake_live_kit.core

/**
 * ScheduleFetchType
 */
enum class ScheduleFetchType(val rawValue: Int) {
  /** 当日
   */
  TODAY(1),
  /** その他
   */
  OTHERS(2)
}
