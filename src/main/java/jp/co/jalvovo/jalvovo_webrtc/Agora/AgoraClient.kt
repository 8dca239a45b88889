/*
 * Wraps an RTC engine for one video call, creating it from the config's app id at construction
 * with an event handler whose callbacks are each re-posted to the activity's UI thread. setupVideo
 * and setupLocalVideo prepare capture and a local preview. joinChannel records the FrameLayout
 * that later receives the remote view. Remote views are added lazily on a state callback and
 * hidden or shown by matching their uid tag. isJoining gates joinChannel and leaveChannel so each
 * call only reaches the engine once per session.
 */
package jp.co.jalvovo.jalvovo_webrtc.Agora

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import jp.co.jalvovo.jalvovo_webrtc.Agora.data.Agora

class AgoraClient(
        val listener: Listener?,
        val context: Context,
        val config: Agora.Config,
) {

    companion object {
        private val LOG_TAG = AgoraClient::class.java.simpleName
    }

    /**
     * The context must be an Activity, or construction fails here with a ClassCastException.
     */
    private var activity: Activity = context as Activity

    var isJoining = false
        private set

    var mutedAudio = false
        set(muted) {
            field = muted
            // The setter only runs on assignment, so the initial false is never pushed to the
            // engine.
            rtcEngine.muteLocalAudioStream(muted)
        }
    var mutedVideo = false
        set(muted) {
            field = muted
            rtcEngine.muteLocalVideoStream(muted)
        }

    var switchCamera = false
        set(switch) {
            field = switch
            // The engine call takes no argument, so every assignment switches camera once,
            // whatever value is stored.
            rtcEngine.switchCamera()
        }

    var speakerOn = true
        set(enable) {
            field = enable
            rtcEngine.setEnableSpeakerphone(enable)
        }

    /**
     * The engine calls these from its own threads, which is why every override hops to the UI
     * thread before touching views or the listener.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onRtcStats(stats: RtcStats?) {
            activity.runOnUiThread { listener?.onRtcStats(stats) }
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) = activity.runOnUiThread {
            if (channel != null) {
                // The flag is set when the join is requested and stays true once it succeeds, so
                // joinChannel is gated by pending and completed joins.
                isJoining = true
            }
        }

        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) = activity.runOnUiThread {
            listener?.onFirstLocalVideoFrame(width, height, elapsed)
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) = activity.runOnUiThread {
            // Raw codes: state 2 sets up the remote view, reason 5 hides it, reason 6 shows it again
            when (state) {
                 2 -> setupRemoteVideo(uid)
            }
            when (reason) {
                 5 -> onRemoteUserVideoMuted(uid, true)
                 6 -> onRemoteUserVideoMuted(uid, false)
            }
            listener?.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        }

        override fun onUserOffline(uid: Int, reason: Int) = activity.runOnUiThread {
            listener?.onUserOffline(uid, reason)
        }

        override fun onWarning(warn: Int) = activity.runOnUiThread {
            Log.e(LOG_TAG, "did occur warning, code: $warn")
            listener?.onWarning(warn)
        }

        override fun onError(err: Int) = activity.runOnUiThread {
            Log.e(LOG_TAG, "did occur error, code: $err")
            listener?.onError(err)
        }
    }

    /**
     * Assigned only in init; if create throws, the constructor throws too, so no instance exists
     * without an engine.
     */
    private lateinit var rtcEngine: RtcEngine

    init {
        // Get rtcEngine instance
        try {
            rtcEngine = RtcEngine.create(context, config.appId, mRtcEventHandler)
        } catch (e: Exception) {
            Log.e(LOG_TAG, Log.getStackTraceString(e))
            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }
    }
    /**
     * Video must be enabled on the engine before the encoder configuration is applied.
     */
    fun setupVideo(videoEncoder: VideoEncoderConfiguration) {
        rtcEngine.enableVideo()
        rtcEngine.setVideoEncoderConfiguration(videoEncoder)
    }

    fun setupLocalVideo(videoView: FrameLayout?) {
        if (videoView == null) return
        // A new SurfaceView is made on each call, so calling twice adds a second preview to the
        // same layout.
        val view: SurfaceView = RtcEngine.CreateRendererView(context)
        // Draws the preview surface above a non-overlay SurfaceView in the same window.
        view.setZOrderMediaOverlay(true)
        videoView.addView(view)
        rtcEngine.setupLocalVideo(VideoCanvas(view, 1, config.uid))

        rtcEngine.startPreview()
    }

    fun joinChannel(token: String?, channelId: String, videoView: FrameLayout?) {
        if (!isJoining) {
            collaboratorVideoView = videoView
            // isJoining is set right after the request rather than in the success callback, so
            // repeated calls before success are ignored.
            rtcEngine.joinChannel(token, channelId, "", config.uid)
            isJoining = true
        }
    }

    fun leaveChannel() {
        if (isJoining) {
            rtcEngine.leaveChannel()
            // collaboratorVideoView and any remote view it holds are left in place after leaving.
            isJoining = false
        }
    }

    fun stopPreview() {
        rtcEngine.stopPreview()
    }

    fun beautyEffectOptions(isBeautyOn: Boolean, options: BeautyOptions){
        // takeIf passes null options when beauty is turned off.
        rtcEngine.setBeautyEffectOptions(isBeautyOn, options.takeIf { isBeautyOn })
    }
    /*
    ** Layout
    */

    private var collaboratorVideoView: FrameLayout? = null

    /**
     * Only the first remote stream gets a view: if uid 42 reports state 2, a view tagged 42 is
     * added, and a later state 2 from uid 43 returns early because the layout already has a child.
     */
    private fun setupRemoteVideo(uid: Int) {
        collaboratorVideoView?.let { parentView ->
            if (parentView.childCount >= 1) return
            val view = RtcEngine.CreateRendererView(context)
            parentView.addView(view)
            rtcEngine.setupRemoteVideo(VideoCanvas(view, 1, uid))
            view.tag = uid // for mark purpose
        }
    }

    private fun onRemoteUserVideoMuted(uid: Int, muted: Boolean) {
        collaboratorVideoView?.let { parentView ->
            listener?.onRemoteUserVideoMuted(uid, muted)
            // Nothing is changed until setupRemoteVideo has put a SurfaceView at index 0.
            val surfaceView = parentView.getChildAt(0) as? SurfaceView ?: return@let
            val tag: Any? = surfaceView.tag
            // Only views made by setupRemoteVideo carry a tag, and it is an Int uid, so the cast
            // holds for them.
            if (tag != null && (tag as Int== uid)) {
                surfaceView.visibility = if (muted) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * onRtcStats has an empty default body, so implementers must override only the other six
     * callbacks.
     */
    interface Listener {
        fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?){}
        fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int)
        fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
        fun onUserOffline(uid: Int, reason: Int)
        fun onWarning(warn: Int)
        fun onError(err: Int)
        fun onRemoteUserVideoMuted(uid: Int, muted: Boolean)
    }
}
