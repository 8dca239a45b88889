package jp.co.zaldedex.cocodake_live_kit.core

/**
 * NONE is 0, so real feed values start at 1.
 */
enum class MyPageFeedType(val rawValue: Int) {
  /** なし
   */
  NONE(0),
  /** プログレス
   */
  PROGRESS(1),
  /** 写真/チケット
   */
  MY_PAGE(2),

  /** アーカイブ
   */
  ARCHIVE(3)
}
