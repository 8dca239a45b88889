/*
 * Live event type with a lookup from its integer code that can return null.
 */
package jp.co.zaldedex.cocodake_live_kit.core

/**
 * ライブイベント種別
 */
enum class LiveType(val rawValue: Int) {
    /// マルチ
    MULTIPLE(1),
    /// 単発
    SINGLE(2);

    companion object {
        /**
         * @param rawValue Int
         * @return LiveType?
         * ライブイベントの種別をIntから判定
         */
        fun initializer(rawValue: Int): LiveType? {
            // Gives MULTIPLE for 1, SINGLE for 2 and null for any other value, so callers must
            // handle null rather than catch an exception.
            return when (rawValue) {
                LiveType.MULTIPLE.rawValue -> MULTIPLE
                LiveType.SINGLE.rawValue -> SINGLE
                else -> null
            }
        }
    }
}
