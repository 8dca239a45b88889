/*
 * Hosts the video side of a live session on top of an AgoraClient, for both the broadcaster and
 * audience roles chosen by the serialized config. onCreateView reads the config, finds the two
 * video frames, builds the client and subscribes to filter changes, so every public method depends
 * on it having run first. The host is expected to call createLiveSession to bind local video, then
 * start to join a channel, and stop to leave it. Engine callbacks come back through the inner
 * listener and are forwarded to the attaching Context when it implements Listener. Lifecycle hooks
 * mute audio while stopped and tear the engine down on detach.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.broadcast.webrtc

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.VideoEncoderConfiguration

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.LiveFilterEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.LiveFilterObserver
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.Device
import jp.co.jalvovo.jalvovo_webrtc.Agora.AgoraClient
import jp.co.jalvovo.jalvovo_webrtc.Agora.data.Agora

class StreamWebRTCFragment : Fragment(),
    OnBackPressedListener {

    /**
     * Callbacks for the host. Only didBroadcastStarted and didError must be implemented; the rest
     * default to doing nothing.
     */
    interface Listener {
        fun didActivityCreatedForStreamWebRTC() {}
        fun didOfflineOfUid(uid: Int) {}
        fun didBroadcastStarted()
        fun didError(code: Int)
        fun didRemoteUserVideoMuted(uid: Int, muted: Boolean) {}
    }

    companion object {
        private const val TAG = "StreamWebRTCFragment"
        /**
         * The config travels as a Serializable under the "config" key, which onCreateView reads
         * back with a non-null cast.
         */
        fun newInstance(config: Agora.Config): StreamWebRTCFragment {
            val fragment = StreamWebRTCFragment()
            val args = Bundle()
            args.putSerializable("config", config)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var broadcasterVideoView: FrameLayout// 配信者のVideoView
    lateinit var audienceFrameLayout: FrameLayout// 視聴者のVideoView
    private lateinit var agoraClient: AgoraClient

    private lateinit var config: Agora.Config

    /**
     * Resolution depends on the user type at the moment the fragment is constructed: IDOL users
     * get the larger preset, everyone else the smaller one, both at 30 fps and in fixed portrait.
     */
    private val videoEncoder = VideoEncoderConfiguration(
        if (InternalUtility.userType == UserType.IDOL)VideoEncoderConfiguration.VD_840x480 else  VideoEncoderConfiguration.VD_640x360 ,
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
        0,
        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    )

    private val beautyOptions: BeautyOptions = BeautyOptions(
        1,
        0.7f,
        0.5f,
        0.1f
    )

    private val useCase = LiveUseCase()
    private var listener: Listener? = null
    private val liveFilterObserver by lazy { LiveFilterObserver() }

    /**
     * Stored by start so error logs can include the room; it stays empty if an error arrives
     * before start.
     */
    private var roomId = ""
    /**
     * Set on the first engine error and never reset, so each fragment instance reports and logs at
     * most one error.
     */
    private var isFirstError = false
    /**
     * Remembers in onStop whether audio was already muted, so onStart does not unmute a user who
     * had muted on purpose.
     */
    private var isMutedAudio = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_stream_web_rtc, container, false)
        // The cast throws if the fragment was not created through newInstance.
        config = arguments?.getSerializable("config") as Agora.Config
        broadcasterVideoView = view.findViewById(R.id.broadcasterVideoView) as FrameLayout
        audienceFrameLayout = view.findViewById(R.id.audienceFrameLayout) as FrameLayout
        // setup must run before addObserver and before any public method, because they all use
        // agoraClient.
        setup()
        addObserver()
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener?.didActivityCreatedForStreamWebRTC()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is wired only when the hosting Context implements Listener; otherwise all
        // callbacks are dropped.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onStart() {
        super.onStart()
        // On the very first start isMutedAudio is still false, so audio is unmuted here.
        if (!isMutedAudio) {
            agoraClient.mutedAudio = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Capture the user's choice before forcing mute, so it survives the stop/start cycle.
        isMutedAudio = agoraClient.mutedAudio
        if (!isMutedAudio) {
            agoraClient.mutedAudio = true
        }
    }

    override fun onDetach() {
        super.onDetach()
        leaveChannel()
        agoraClient.stopPreview()

        // The engine is destroyed only after leaving the channel and stopping the preview on the
        // client.
        RtcEngine.destroy()
        liveFilterObserver.dispose()
    }

    fun createLiveSession(transferVideoView: FrameLayout?) {
        var videoView = transferVideoView
        // A broadcaster always previews into its own frame and ignores the view passed in; an
        // audience member uses the passed view, which may be null.
        if (config.isBroadcaster) {
            videoView = broadcasterVideoView
        }
        agoraClient.setupVideo(videoEncoder)
        agoraClient.setupLocalVideo(videoView)

        // Beauty settings are applied only when current settings exist; with none, the client
        // keeps its defaults.
        AccessToken.currentSettings?.let {
            agoraClient.beautyEffectOptions(
                isBeautyOn = it.isBeautyOn,
                options = beautyOptions
            )
        }
    }

    fun updateAudienceVideoView(){
        // Rebinds local video to the audience view found in the fragment layout; requires the view
        // to be created.
        agoraClient.setupLocalVideo(requireView().findViewById<FrameLayout>(R.id.audienceVideoView))
    }

    fun start(token: String?, roomId: String) {
        // The room id is saved before joining so later error logs can include it.
        this.roomId = roomId
        joinChannel(token, roomId)
    }

    fun stop() {
        leaveChannel()
    }

    fun switchedCamera() {
        agoraClient.switchCamera = !agoraClient.switchCamera
    }

    fun switchedVideo() {
        if (!config.isBroadcaster) {
            // The check reads the state before the toggle: if video is muted now, it is about to
            // be unmuted, so the placeholder image is hidden, and vice versa.
            val audienceVideoImageView = requireView().findViewById<ImageView>(R.id.audienceVideoImageView)
            audienceVideoImageView.visibility = if (agoraClient.mutedVideo) View.GONE else View.VISIBLE
        }
        agoraClient.mutedVideo = !agoraClient.mutedVideo
    }

    fun switchedAudio() {
        agoraClient.mutedAudio = !agoraClient.mutedAudio
    }

    fun mutedVideo() {
        agoraClient.mutedVideo = true
    }

    fun mutedAudio() {
        agoraClient.mutedAudio = true
    }

    fun updateAudio(isMute : Boolean){
        agoraClient.mutedAudio = isMute
    }

    /**
     * completion is called only on success; on failure an error dialog is shown if the fragment is
     * still attached, and the caller gets nothing.
     */
    fun fetchToken(liveId: Int, completion: (agoraToken: String) -> Unit) {
        useCase.fetchToken(liveId) {
            it.onSuccess {
                completion(it.agoraToken)
            }.onFailure {
                // Skipping the dialog when detached avoids requireContext throwing.
                if (isAdded) {
                    InternalUtility.errorDialog(
                        error = it as APIError,
                        context = requireContext()
                    )
                }

            }
        }
    }

    // ライブ開始時のレイアウト
    fun updateTwoShotLayout(isActive: Boolean) {
        if (isActive) {

            // For a 1080 px wide screen each tile is 540 px wide, the 9:16 height is 1080*16/9/2 =
            // 960 px, and the bottom margin is 960*0.3 = 288 px.
            val width = Device.screenWidth(requireContext()) / 2
            // 9:16
            val height1 = (Device.screenWidth(requireContext()) * (16.0 / 9) / 2).toInt()
            val ratio = 0.3
            // 下部空白
            val marginBottom = (height1 * ratio).toInt()

            // 配信者
            val params2 = FrameLayout.LayoutParams(width, height1)
            params2.bottomMargin = marginBottom
            // The broadcaster tile sits on the right half and the audience tile on the left half,
            // both centered vertically and lifted by the same margin.
            params2.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            broadcasterVideoView.layoutParams = params2

            // 視聴者
            val params = FrameLayout.LayoutParams(width, height1)
            params.bottomMargin = marginBottom
            params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            audienceFrameLayout.layoutParams = params

            val layoutWidth = height1 * 0.75
            // ２ショット

            val params3 = FrameLayout.LayoutParams(layoutWidth.toInt(), height1)
            params3.bottomMargin = marginBottom
            params3.gravity = Gravity.CENTER

        } else {
            // １ショットの場合
            val width = Device.screenWidth(requireContext())
            val height = Device.screenHeight(requireContext())

            val params2 = FrameLayout.LayoutParams(width, height)
            broadcasterVideoView.layoutParams = params2

            val audienceWidth = 100.toPx(requireContext())
            val audienceHeight = 133.toPx(requireContext())

            val params = FrameLayout.LayoutParams(audienceWidth, audienceHeight)
            params.marginEnd = 16.toPx(requireContext())
            params.bottomMargin = 96.toPx(requireContext())
            params.gravity = Gravity.BOTTOM or Gravity.END
            audienceFrameLayout.layoutParams = params
        }
    }

    private fun addObserver() {
        // Whenever filter settings change, the current beauty on/off flag is pushed to the client
        // again with the same fixed options.
        liveFilterObserver.observe(requireContext()) {
            when (it.type) {
                LiveFilterEventType.CHANGED -> {
                    AccessToken.currentSettings?.let {
                        agoraClient.beautyEffectOptions(
                            isBeautyOn = it.isBeautyOn,
                            options = beautyOptions
                        )
                    }
                }
                else -> {}
            }
        }
    }

    private fun setup() {
        agoraClient = AgoraClient(
            listener = AgoraClientListener(),
            context = requireContext(),
            config = config
        )
    }

    private fun joinChannel(token: String?, channelId: String) {
        // The view handed to the client here is the other role's frame: a broadcaster passes the
        // audience view and an audience member passes the broadcaster frame.
        var videoView = if (config.isBroadcaster) requireView().findViewById<FrameLayout>(R.id.audienceVideoView) else broadcasterVideoView
        agoraClient.joinChannel(token,channelId,videoView)
    }

    private fun leaveChannel() {
        agoraClient.leaveChannel()
    }

    override fun onBackPressed() {
    }


    private inner class AgoraClientListener : AgoraClient.Listener {
        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onRtcStats(stats)
        }

        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            // オーナーの処理
            if (config.isBroadcaster) {
                // The first local frame is taken as proof the broadcast is live, so video and
                // audio are unmuted only then.
                listener?.didBroadcastStarted()
                agoraClient.mutedVideo = false
                agoraClient.mutedAudio = false
            }
        }

        // 初回取得
        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            // Audience members report the broadcast as started only when the remote state equals
            // 2; every state change also reports the remote user as unmuted.
            if (state == 2 && !config.isBroadcaster) {
                listener?.didBroadcastStarted()
            }
            listener?.didRemoteUserVideoMuted(uid, false)
        }


        // ライブ終了の処理
        override fun onUserOffline(uid: Int, reason: Int) {
            listener?.didOfflineOfUid(uid)
        }

        // ミュートの処理
        override fun onRemoteUserVideoMuted(uid: Int, muted: Boolean) {
            listener?.didRemoteUserVideoMuted(uid, muted)
        }

        // エラーの処理
        override fun onError(err: Int) {
            // Only the first error is forwarded and logged, so repeated engine errors do not flood
            // the host or the server.
            if (!isFirstError) {
                isFirstError = true
                listener?.didError(err)
                // The log message carries the uid from the config, the stored room id and the
                // error code on separate lines, and its result is ignored.
                val message = "UserId: ${config.uid}\n RoomId: ${roomId}\n ErrorCode: $err"
                useCase.errorLog(message) {
                }
            }
        }

        override fun onWarning(warn: Int) {

        }

    }
}
