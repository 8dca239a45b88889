package jp.co.zaldedex.cocodake_live_kit.data.common

/**
 * コメント基準時間
 */
data class BasisTimeEntity(
    /**
     * [Int] コメント基準時間
     */
    val basisTime: Int,

    /**
     * [Int] 合計コメント数
     */
    val possibleCount: Int
)
