/*
 * Lottery status with integer codes 1 to 3 and no lookup from a code.
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class LotteryStatus(val rawValue: Int) {
  /**ライブ終了後
   */
  BEFORE(1),

  /** ライブ中
   */
  CHOOSING(2),

  /** 抽選後
   */
  END(3)
}
