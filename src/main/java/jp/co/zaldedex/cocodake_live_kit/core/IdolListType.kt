package jp.co.zaldedex.cocodake_live_kit.core

/** アイドル一覧画面のタイプ
 */
enum class IdolListType(val rawValue: Int) {
  /** アイドル一覧
   */
  IDOL(1),

  /** 放送局一覧
   */
  BROADCASTER(2)
}
