package jp.co.zaldedex.cocodake_live_kit.core

/**
 * PAYMENT_TYPE
 */
enum class PaymentType(val rawValue: Int) {

    /** なし
     */
    NONE(0),

    /** 不要
     */
    UN_NECESSARY(1),

    /** 必要
     */
    NECESSARY(2);

    companion object {
        /** RawValue から列挙型を取得する
         * @param rawValue Int?
         * @return PaymentType
         */
        fun rawValueOf(rawValue: Int?): PaymentType {
            // A null or unknown value maps to NONE instead of throwing, so the result is never
            // null.
            return values().firstOrNull { it.rawValue == rawValue } ?: NONE
        }
    }
}
