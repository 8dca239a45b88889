package jp.co.zaldedex.cocodake_live_kit.core

/**
 * ディープリンク種別 (the link's "type" query parameter)
 */
enum class DeepLinkType(val rawValue: Int) {
    /** ストアバイ認証 */
    STORE_BY_AUTH(1);

    companion object {
        /**
         * RawValueから列挙型を取得. An unknown value gives null.
         */
        fun rawValueOf(rawValue: Int): DeepLinkType? {
            return values().firstOrNull { it.rawValue == rawValue }
        }
    }
}
