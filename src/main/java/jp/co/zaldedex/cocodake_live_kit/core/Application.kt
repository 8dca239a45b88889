/*
 * Keeps a static handle to the running Application so code without a Context can reach the app
 * context and the activity that ApplicationCallbacks tracks.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import android.app.Activity
import android.content.Context

import jp.co.jalvovo.jalvovo_core.utility.ApplicationCallbacks

class Application : android.app.Application() {
    companion object {
        lateinit var instance: android.app.Application

        val appContext: Context
            get() = instance.applicationContext

        fun currentActivity(): Activity? {
            return (instance as Application).callbacks.currentActivity
        }
    }

    /**
     * Set in the constructor, before onCreate; reading the lateinit instance earlier throws.
     */
    init {
        instance = this
    }

    val callbacks: ApplicationCallbacks = ApplicationCallbacks()

    override fun onCreate() {
        super.onCreate()

        // Initialize
        registerActivityLifecycleCallbacks(callbacks)
    }
}
