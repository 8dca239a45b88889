/*
 * Names two booking user sections: message and purchase history.
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class BookingUserSectionType {

    /**
     * メッセージ
     */
    MESSAGE,

    /**
     * 購入履歴
     */
    PURCHASE_HISTORY
}
