/*
 * Runs one-time startup for the kit: it records the app ID and version, opens AccessTokenCache
 * with the given context, then restores each AccessToken value. fetch reads each value as JSON,
 * and it is assigned through AccessToken's setters, which write it back under the same key.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonParseException

import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppConfig
import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseConsumable
import jp.co.zaldedex.cocodake_live_kit.domain.settings.Settings
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.domain.user.User

/**
 * ココだけライブKit
 */
object CocodakeLiveKit {

    /**
     * アプリ起動監視
     */
    var isAppLaunched = false

    /**
     * アプリバージョンコード
     */
    var versionCode: Int = 0

    /**
     * アプリケーションID
     */
    var applicationId: String = ""

    /**
     * アプリバージョン
     */
    var versionName: String = ""

    /**
     * ココだけライブアプリ起動
     *
     * @param context
     * @param applicationId
     * @param versionName
     * @param versionCode
     */
    fun applicationDidLaunch(context: Context, applicationId: String, versionName: String, versionCode: Int) {
        // Because the flag is set before any work, a later call returns at once and keeps the
        // first call's IDs.
        if (isAppLaunched) {
            return
        }
        isAppLaunched = true
        this.applicationId = applicationId
        this.versionName = versionName
        this.versionCode = versionCode
        // Must run before the fetches, which read AccessTokenCache.preferences; while that is null
        // each fetch returns null.
        AccessTokenCache.newInstance(context)
        fetch<AccessTokenData>("jp.co.IBGmedia.CocodakeLiveKit.AccessTokenInformationKey")?.let {
            AccessToken.current = it
        }
        fetch<Profile>("jp.co.IBGmedia.CocodakeLiveKit.ProfileInformationKey")?.let {
            AccessToken.currentProfile = it
        }
        fetch<User>("jp.co.IBGmedia.CocodakeLiveKit.UserInformationKey")?.let {
            AccessToken.currentUser = it
        }
        fetch<AppConfig>("jp.co.IBGmedia.CocodakeLiveKit.appConfigInformationKey")?.let {
            AccessToken.currentAppConfig = it
        }
        fetch<PurchaseConsumable>("jp.co.IBGmedia.CocodakeLiveKit.purchaseConsumableReceiptKey")?.let {
            AccessToken.currentPurchaseConsumable = it
        }
        // Only Settings gets a default: with nothing cached, a new Settings() is assigned and its
        // setter caches it.
        val settings = fetch<Settings>("jp.co.IBGmedia.CocodakeLiveKit.SettingInformationKey")
        if (settings == null) {
            AccessToken.currentSettings = Settings()
        } else {
            AccessToken.currentSettings = settings
        }
        fetch<Int>("jp.co.IBGmedia.CocodakeLiveKit.SelectedCategory")?.let {
            AccessToken.selectedCategory = it
        }
        fetch<String>("jp.co.IBGmedia.CocodakeLiveKit.UserToken")?.let {
            AccessToken.userToken = it
        }
    }

    /**
     * Reads the JSON cached under the key and converts it to the given type
     */
    private inline fun <reified T> fetch(key: String): T? {
        // A JsonParseException becomes null, so a malformed entry leaves its field at its default
        // instead of failing launch.
        return try {
            val preferences: SharedPreferences? = AccessTokenCache.preferences
            val string = preferences?.getString(key, "")
            if (string != null) {
                Gson().fromJson(string, T::class.java)
            } else {
                null
            }
        } catch (e: JsonParseException) {
            println(e.printStackTrace())
            null
        }
    }
}
