/*
 * Keeps the current access token, profile, user, app config, purchase, settings, selected category
 * and user token in memory, and writes each value through to AccessTokenCache under a fixed key
 * whenever it is assigned. CocodakeLiveKit.applicationDidLaunch reads the same keys back at
 * startup and assigns the results here, so each key string must match in both files or that value
 * is not restored.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppConfig
import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseConsumable
import jp.co.zaldedex.cocodake_live_kit.domain.settings.Settings
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.domain.user.User

object AccessToken {

    /**
     * A null assignment is handed to the cache as it is, through the same write path as a real
     * value.
     */
    var current: AccessTokenData? = null
        set(newValue) {
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.AccessTokenInformationKey", newValue)
        }

    var currentProfile: Profile? = null
        set(newValue) {
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.ProfileInformationKey", newValue)
        }

    var currentUser: User? = null
        set(newValue) {
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.UserInformationKey", newValue)
        }

    var currentAppConfig: AppConfig? = null
        set(newValue) {
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.appConfigInformationKey", newValue)
        }

    var currentPurchaseConsumable: PurchaseConsumable? = null
        set(newValue) {
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.purchaseConsumableReceiptKey", newValue)
        }

    var currentSettings: Settings? = null
        set(newValue) {
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.SettingInformationKey", newValue)
        }

    /**
     * 選択カテゴリ
     */
    var selectedCategory: Int = 1
        set(newValue) {
            // Stays 1 until launch restores a cached value or a caller sets one; the restore also
            // writes the value back to the cache.
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.SelectedCategory", newValue)
        }

    /**
     * ユーザートークン
     */
    var userToken: String = ""
        set(newValue) {
            field = newValue
            AccessTokenCache.cache("jp.co.IBGmedia.CocodakeLiveKit.UserToken", newValue)
        }
}
