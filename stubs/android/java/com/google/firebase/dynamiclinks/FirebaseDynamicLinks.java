// Stand-in for Firebase Dynamic Links (Google's link service, which can't be reached here): only
// the members TopActivity calls. The link is the one found in the activity's intent data, handed
// over on the main thread as the real task does; an intent without data gives null.
package com.google.firebase.dynamiclinks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() { return INSTANCE; }

    public LinkTask getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return new LinkTask(data == null ? null : new PendingDynamicLinkData(data));
    }

    /** The finished lookup (in Firebase, a Task<PendingDynamicLinkData>); it never fails here. */
    public static final class LinkTask {
        private final PendingDynamicLinkData result;

        LinkTask(PendingDynamicLinkData result) { this.result = result; }

        public LinkTask addOnSuccessListener(Activity activity, OnSuccessListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
            return this;
        }

        public LinkTask addOnFailureListener(Activity activity, OnFailureListener listener) { return this; }
    }

    public interface OnSuccessListener { void onSuccess(PendingDynamicLinkData data); }

    public interface OnFailureListener { void onFailure(Exception e); }
}
