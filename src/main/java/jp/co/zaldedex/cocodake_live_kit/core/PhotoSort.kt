package jp.co.zaldedex.cocodake_live_kit.core

/**
 * 写真一覧ソートタイプ
 */
enum class PhotoSort(val rawValue: Int) {
  /// 新着順
  NEW(1),
  /// 名前順
  NAME(2)
}
