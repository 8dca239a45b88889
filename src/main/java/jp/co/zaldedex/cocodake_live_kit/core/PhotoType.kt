package jp.co.zaldedex.cocodake_live_kit.core

/**
 * 写真一覧タイプ
 */
enum class PhotoType(val rawValue: Int) {
  /// 1ショット
  ONE_SHOT(1),
  /// 2ショット
  TWO_SHOT(2)
}
