/*
 * Sends screen-view events to Firebase Analytics through one instance that this object creates
 * lazily and then keeps.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import android.app.Activity
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * ファイヤーベーストラッキング管理クラス
 */
object FATrackingManager {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * The getter is synchronized, so concurrent first calls create the instance only once. Later
     * calls return the cached one.
     */
    @get:Synchronized
    private val defaultAnalytics: FirebaseAnalytics
        get() {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(Application.appContext)
            }
            return firebaseAnalytics as FirebaseAnalytics
        }

    /**
     * 画面ログ設定
     * @param context　Activity
     * @param screenName 画面名
     */
    fun sendScreenTracking(context: Context, screenName: String) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        defaultAnalytics.setCurrentScreen(context as Activity, screenName, null)
    }
}
