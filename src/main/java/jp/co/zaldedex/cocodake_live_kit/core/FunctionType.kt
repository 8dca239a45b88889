package jp.co.zaldedex.cocodake_live_kit.core

/**
 * 機能種別:1=>LIVE 2：予想会を除く
 */
enum class FunctionType(val rawValue: Int) {
    /**
     * なし
     */
    NONE(0),
    /**
     * LIVE
     */
    LIVE(1),
    /**
     * 予想
     */
    YELL(2)
}
