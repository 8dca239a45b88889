/*
 * Live category with integer codes 1 to 3 and a strict lookup from a code.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import java.util.NoSuchElementException

/**
 * ライブカテゴリー
 */
enum class LiveCategory(val rawValue: Int) {
    /** 通常  */
    NORMAL(1),
    /** 期間限定  */
    LIMIT(2),
    /** 抽選  */
    LOTTERY(3);

    companion object {
        /**
         * RawValueから列挙型を取得
         */
        @Throws(NoSuchElementException::class)
        fun rawValueOf(rawValue: Int): LiveCategory {
            // Throws NoSuchElementException when the code is outside 1 to 3, such as 0 or 4.
            return values().first { it.rawValue == rawValue }
        }
    }
}
