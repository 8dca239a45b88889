/*
 * Stand-in for the Agora RTC engine (io.agora.rtc, SDK 3.x), which needs its native libraries and
 * can't run here. Only the members the app calls, with no media; this class only carries
 * the values.
 */
package io.agora.rtc.video;

import android.view.View;

/** Where a user's video is drawn. */
public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
