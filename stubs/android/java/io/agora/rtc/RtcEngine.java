/*
 * Stand-in for the Agora RTC engine (io.agora.rtc, SDK 3.x), which needs its native libraries and
 * can't run here. Only the members the app calls, with no media: every call is accepted, and
 * joinChannel reports onJoinChannelSuccess on the main thread.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean destroyed = false;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Like the real engine, one instance at a time: a new create replaces the old one. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance != null) {
            instance.destroyed = true;
        }
        instance = new RtcEngine(handler);
        return instance;
    }

    /** Ends the engine; no callbacks arrive after this. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.destroyed = true;
            instance = null;
        }
    }

    /** A plain SurfaceView that stays blank. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, final int optionalUid) {
        final String channel = channelName;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    handler.onJoinChannelSuccess(channel, optionalUid, 0);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }
}
