/*
 * General recycler row kinds with codes 0 to 4 and a lenient lookup from a code.
 */
package jp.co.zaldedex.cocodake_live_kit.core

/**
 * 列挙型：RecyclerTypeの値
 */
enum class RecyclerType(val int: Int) {
    /** ヘッダー  */
    HEADER(0),
    /** フッター  */
    FOOTER(1),
    /** 各セクション  */
    SECTION(2),
    /** 主体となる内容  */
    BODY(3),
    /** 空の場合の表示  */
    EMPTY(4);

    companion object {
        /**
         * RawValueから列挙型を取得
         */
        fun rawValueOf(rawValue: Int): RecyclerType {
            // An unknown code, such as 7, falls back to BODY instead of throwing.
            return values().firstOrNull { it.int == rawValue } ?: BODY
        }
    }
}
