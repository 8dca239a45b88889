/*
 * Keeps a reference to the activity most recently reported by the lifecycle callbacks so other
 * code can read it from currentActivity. Created, started, resumed and paused events overwrite the
 * field, while stopped, destroyed and save-state events leave it as is.
 */
package jp.co.jalvovo.jalvovo_core.utility

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ApplicationCallbacks : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null

    override fun onActivityPaused(activity: Activity?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity?) {
        currentActivity = activity
    }

    /**
     * Nothing is cleared here, so currentActivity can still point at an activity that has been
     * destroyed.
     */
    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

    override fun onActivityStopped(activity: Activity?) {}

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        currentActivity = activity
    }
}
