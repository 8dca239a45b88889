// Stand-in for Firebase Analytics (Google's tracking service, which can't be reached here):
// only the members the kit's FATrackingManager calls. It keeps the current screen name and
// sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String currentScreen;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }
}
