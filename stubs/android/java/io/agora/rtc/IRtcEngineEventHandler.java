/*
 * Stand-in for the Agora RTC engine (io.agora.rtc, SDK 3.x), which needs its native libraries and
 * can't run here. Only the members the app calls; the stand-in engine reports through this
 * handler as the real one does.
 */
package io.agora.rtc;

/** Engine callbacks; every method does nothing unless overridden. */
public abstract class IRtcEngineEventHandler {

    /** Call statistics (the stand-in never reports any). */
    public static class RtcStats {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }
}
