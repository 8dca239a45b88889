// Stand-in for Firebase Messaging's RemoteMessage (see FirebaseMessagingService): the data fields,
// and the notification when the message carries gcm.notification.title or gcm.notification.body.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String TITLE = "gcm.notification.title", BODY = "gcm.notification.body";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle == null ? new Bundle() : bundle; }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Only keys starting with gcm. are left out here, whereas Firebase also leaves out
            // google. keys and from, message_type and collapse_key.
            if (!key.startsWith("gcm.") && bundle.get(key) instanceof String) data.put(key, bundle.getString(key));
        }
        return data;
    }

    public Notification getNotification() {
        return bundle.containsKey(TITLE) || bundle.containsKey(BODY) ? new Notification(bundle.getString(TITLE), bundle.getString(BODY)) : null;
    }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) { this.title = title; this.body = body; }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
