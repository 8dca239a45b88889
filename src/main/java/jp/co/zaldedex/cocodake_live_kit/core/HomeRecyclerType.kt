/*
 * Lists the row kinds of the home screen's recycler, each with an integer code, and maps a code
 * back to its kind.
 */
package jp.co.zaldedex.cocodake_live_kit.core

/**
 * ホーム画面用のrecyclerのタイプ
 */
enum class HomeRecyclerType(val int: Int) {
    /** お知らせ  */
    NOTICE(0),
    /** バナー  */
    BANNER(1),
    /** 当選結果  */
    WINNING(2),
    /** 予約LIVE  */
    RESERVED(3),
    /** 今日のLIVE  */
    TODAY(4),
    /** 翌日以降のLIVE  */
    NEXT_DAY(5),
    /** ランキングのトップ  */
    RANKING_TOP(6),
    /** ランキングの内容  */
    RANKING_ITEM(7),
    /** セクションのタイトル画像  */
    SECTION_TITLE(8);

    companion object {
        /**
         * RawValueから列挙型を取得
         */
        fun rawValueOf(rawValue: Int): HomeRecyclerType {
            // ホーム画面用のrecyclerのタイプの数だけループ
            for (type in HomeRecyclerType.values()) {
                // Scans all nine entries in order. Codes 0 to 8 each match one entry, and any
                // other code, such as 9 or -1, falls through to TODAY.
                if (type.int == rawValue) {
                    return type
                }
            }
            // 該当しない場合
            return TODAY
        }
    }
}
