/*
 * Lists the settings rows, each pairing a string resource id with a SettingsType; entries are
 * declared so each TITLE entry is followed by the SECTION entries under it, ending with the single
 * APP_VERSION entry.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import jp.co.zaldedex.cocodake_live_kit.R

/**
 * values() returns entries in declaration order, so moving an entry here moves it in any list
 * built from values().
 */
enum class SettingsValues constructor(val resoueceId: Int, val type: SettingsType) {
    SUPPORT(R.string.support, SettingsType.TITLE),
    HELP(R.string.help, SettingsType.SECTION),
    ACCOUNT(R.string.account, SettingsType.TITLE),
    CHANGE_MAIL_ADDRESS(R.string.setting_edit_mail_address, SettingsType.SECTION),
    CHANGE_PASSWORD(R.string.setting_edit_password, SettingsType.SECTION),
    GOODS(R.string.goods, SettingsType.TITLE),
    GOODS_LOG(R.string.goods_log, SettingsType.SECTION),
    DELIVERY_SETTING((R.string.setting_delivery_address), SettingsType.SECTION),
    HOW_TO_APP(R.string.how_to_app, SettingsType.TITLE),
    TERMS_OF_SERVICE(R.string.terms_of_service, SettingsType.SECTION),
    PRIVACY_POLICY(R.string.privacy_policy, SettingsType.SECTION),
    MONEY_SETTLEMENT_METHOD(R.string.money_settlement_method, SettingsType.SECTION),
    SPECIFIED_COMMERCIAL_TRANSACTION_LOW(
        R.string.specified_commercial_transaction_law,
        SettingsType.SECTION
    ),
    OFFICE_OF_PARTICIPATION(R.string.office_of_participation, SettingsType.SECTION),
    /**
     * LOGOUT_TITLE and LOGOUT use the same string resource and differ only in SettingsType, so
     * both resolve to the same text.
     */
    LOGOUT_TITLE(R.string.logout, SettingsType.TITLE),
    LOGOUT(R.string.logout, SettingsType.SECTION),
    WITHDRAW(R.string.withdraw, SettingsType.SECTION),
    APP_VERSION((R.string.app_version), SettingsType.APP_VERSION)
}
