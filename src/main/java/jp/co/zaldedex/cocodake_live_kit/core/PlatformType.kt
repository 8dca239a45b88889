package jp.co.zaldedex.cocodake_live_kit.core

/**
 * PLATFORM_TYPE
 */
enum class PlatformType(val rawValue: Int) {

    /** なし
     */
    NONE(0),

    /** iOS
     */
    IOS(1),

    /** Android
     */
    ANDROID(2),

    /** WEB
     */
    WEB(3);

    companion object {
        /** RawValue から列挙型を取得する
         * @param rawValue Int?
         * @return PlatformType
         */
        fun rawValueOf(rawValue: Int?): PlatformType {
            // A null or unrecognised value, for example 4, yields NONE. This lookup never throws.
            return values().firstOrNull { it.rawValue == rawValue } ?: NONE
        }
    }
}
