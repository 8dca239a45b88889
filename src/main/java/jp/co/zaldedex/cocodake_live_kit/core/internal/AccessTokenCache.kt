/*
 * Keeps models as JSON strings in the app's default SharedPreferences under fixed keys, with Gson
 * converting both ways. newInstance must run first with a Context. Until then preferences stays
 * null, so cache, clearCache and removeCache return at once and fetch yields null. Removing the
 * consumable purchase key also resets the in-memory AccessToken.currentPurchaseConsumable.
 */
package jp.co.zaldedex.cocodake_live_kit.core.internal

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import java.text.ParseException
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken

object AccessTokenCache {

    var preferences: SharedPreferences? = null

    object Keys {
        const val userToken = "jp.co.IBGmedia.CocodakeLiveKit.UserToken"
        const val accessToken = "jp.co.IBGmedia.CocodakeLiveKit.AccessTokenInformationKey"
        const val user = "jp.co.IBGmedia.CocodakeLiveKit.UserInformationKey"
        const val appConfig = "jp.co.IBGmedia.CocodakeLiveKit.appConfigInformationKey"
        const val profile = "jp.co.IBGmedia.CocodakeLiveKit.ProfileInformationKey"
        const val selectedCategory = "jp.co.IBGmedia.CocodakeLiveKit.SelectedCategory"
        const val settings = "jp.co.IBGmedia.CocodakeLiveKit.SettingInformationKey"
        const val purchaseConsumable = "jp.co.IBGmedia.CocodakeLiveKit.purchaseConsumableReceiptKey"
    }

    fun newInstance(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Reads the stored string and deserializes it into T; the reified type gives Gson the target
     * class.
     */
    private inline fun <reified T> fetch(key: String): T? {
        try {
            val json = preferences?.getString(key, "")
            json?.let{
                val gson = Gson()
                return gson.fromJson<T>(json, T::class.java)
            }
        } catch (e: ParseException) {
            println(e.printStackTrace())
        }
        return null
    }

    fun <T> cache(key: String, model: T?) {
        preferences ?: return

        try {
            val json = Gson().toJson(model)
            // apply queues the disk write asynchronously, while the in-memory preferences see the
            // new value at once.
            preferences!!.edit()
                .putString(key, json)
                .apply()
        } catch (e: ParseException) {
            println(e.printStackTrace())
        }
    }

    fun clearCache() {
        preferences ?: return

        try {
            // clear wipes every entry in the default preferences file, not only the keys listed in
            // Keys.
            preferences!!.edit()
                .clear()
                .apply()
        } catch (e: ParseException) {
            println(e.printStackTrace())
        }

    }

    fun removeCache(key: String) {
        preferences ?: return

        try {
            preferences!!.edit()
                .remove(key)
                .apply()

            // purchaseConsumable
            if (key == Keys.purchaseConsumable)
                // Keeps the held purchase in step with storage, so it does not outlive its removed
                // stored copy.
                AccessToken.currentPurchaseConsumable = null
        } catch (e: ParseException) {
            println(e.printStackTrace())
        }

    }
}
