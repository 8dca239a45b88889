/*
 * Defines one subtraction kind, with raw value 1.
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class SubtractionType(val rawValue: Int) {
    // 処理番号
    // ツーショットの宣言をしたわませがポイント消費数の決定をした場合
    TWO_SHOT_SHOOTING(1)
}
