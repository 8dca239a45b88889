/*
 * Shows an audience member's view of one scheduled live stream. It stacks a waiting screen and a
 * WebRTC stream fragment, asks for camera and microphone access, and creates the Agora session
 * only once both are granted and the waiting screen exists. When the waiting screen reports a
 * broadcast, it starts signaling, starts a two-second timer that re-mutes any media the item
 * disables, and swaps the waiting screen for a live overlay. Ending the live shows an exit screen.
 * Failures and closes stop the stream, finish the activity and send two broadcast intents.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream

import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream_exited.AudienceStreamExitedFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase.InAppPurchaseDialogFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience.WaitAudienceBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience.WaitAudienceFragment
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.core.PermissionRequest
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.core.UserActionType
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.live.AudienceStreamItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Join
import jp.co.zaldedex.cocodake_live_kit.domain.socket.UserAction
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.broadcast.webrtc.StreamWebRTCFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.LiveOverlayFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewFragment
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_core.utility.PermissionUtil
import jp.co.jalvovo.jalvovo_webrtc.Agora.data.Agora

/**
 * The three listener interfaces let the child fragments drive every screen change. The lateinit
 * fragment and Lottie fields are assigned only when the item has both a liveId and a roomId.
 */
class AudienceStreamActivity : AppCompatActivity(), WaitAudienceFragment.Listener, StreamWebRTCFragment.Listener, LiveOverlayFragment.Listener {
    private lateinit var item: ScheduleItem
    /**
     * Starts empty, so the exit screen gets an empty array if no broadcast was ever received.
     */
    private var reservedItems: Array<AudienceStreamItem> = arrayOf()
    private lateinit var waitAudienceFragment: WaitAudienceFragment
    private lateinit var streamWebRTCFragment: StreamWebRTCFragment
    private lateinit var liveOverlayFragment: LiveOverlayFragment
    private var isAuthorizedVideo = false
    private var isAuthorizedAudio = false
    /**
     * Set true inside the fetchToken callback. From then on, didError no longer alerts and closes.
     */
    private var firstSignalingConnected = false
    private lateinit var lottieView: LottieAnimationView
    private lateinit var timerLottieView: LottieAnimationView
    private val userUseCase = UserUseCase()

    /// タイマー
    private var timerHandler: Handler? = null
    /**
     * Delay in milliseconds between timerAction runs.
     */
    private val interval = 2000L
    private val permissions = arrayOf(PermissionUtil.Type.CAMERA.rawValue, PermissionUtil.Type.RECORD_AUDIO.rawValue)
    /**
     * Reposts itself through timerHandler after each run. Once discardTimer nulls the handler, the
     * safe call stops any further posts.
     */
    private val  runnable: Runnable = object : Runnable {
        override fun run() {
            timerAction()
            timerHandler?.postDelayed(this, interval)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audience_stream)

        /// 配信対象アイテムを取得
        item = intent.getSerializableExtra("item") as ScheduleItem

        /// 配信ID・ルームIDが揃っている場合のみ画面を配置
        if (item.liveId != null && item.roomId != null) {
            /// Agora設定を生成
            val config = Agora.Config("YOUR_AGORA_APP_ID", AccessToken.current?.userId ?: 0, false)

            /// 待機画面を配置
            waitAudienceFragment = WaitAudienceBuilder().build(item) as WaitAudienceFragment
            // The waiting screen and the later live overlay share defaultView. The overlay is
            // added only after the waiting screen is removed.
            displayContentController(R.id.defaultView, waitAudienceFragment)

            // 配信画面を配置
            streamWebRTCFragment = StreamWebRTCFragment.newInstance(config)
            displayContentController(R.id.streamView, streamWebRTCFragment)

            lottieView = findViewById(R.id.lottieView)
            timerLottieView = findViewById(R.id.timerLottieView)
        }

        /// 権限問い合わせ
        PermissionUtil.requestPermissions(this, permissions, PermissionRequest.BROADCAST.code)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        CoreUtility.keyboardWillHide(this@AudienceStreamActivity, findViewById<FrameLayout>(R.id.rootView))

        // Hides the keyboard on any touch that reaches the activity, and returns false so the
        // event stays unconsumed.
        return false
    }

    override fun onStart() {
        super.onStart()
        FATrackingManager.sendScreenTracking(this, getString(R.string.screen_name_audience_stream))
    }

    override fun onStop() {
        super.onStop()
        // The timer is not restarted in onStart. Only didReceiveBroadcast starts it again.
        discardTimer()
    }
    override fun onBackPressed() {
        // Only the first fragment in the manager's list is asked. If it implements
        // OnBackPressedListener, it handles the press and the default back behaviour is skipped.
        supportFragmentManager.fragments.firstOrNull()?.also {
            when (it) {
                is OnBackPressedListener -> {
                    it.onBackPressed()
                    return
                }
            }
        }
        super.onBackPressed()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        /// OF権限確認
        val failPermissions = permissions.filter { !PermissionUtil.checkPermission(this, it) }
        // If any requested permission is still denied, an alert names the first denied one and
        // closes the screen when dismissed. The return skips setting the flags, so no session is
        // created.
        failPermissions.takeIf { it.isNotEmpty() }?.apply {
            val message = getString(R.string.error_permission_error_message, CoreUtility.appName(this@AudienceStreamActivity, getString(R.string.app_name)), PermissionUtil.stringsName(this@AudienceStreamActivity, first()))
            CoreUtility.simpleAlert(this@AudienceStreamActivity, null, message, false) { _, _ -> closed() }
            return
        }

        // Reaching here means the check above found every permission granted. Each flag is set
        // from the first grant result once its permission appears in the list.
        permissions.forEach {
            if (it == PermissionUtil.Type.CAMERA.rawValue && grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isAuthorizedVideo = true
                }
            }
            if (it == PermissionUtil.Type.RECORD_AUDIO.rawValue && grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isAuthorizedAudio = true
                }
            }
        }
        // Creates the session only if both flags are set and the waiting screen was placed in
        // onCreate.
        readyToConnect()
    }

    /// Overlay Listener
    override fun didReceiveBroadcast(reservedItems: Array<AudienceStreamItem>) {
        // Kept for endLive, which passes these items to the exit screen.
        this.reservedItems = reservedItems

        /// 待受画面にVideoViewを差し込む
        if (item.videoFlag == true && item.audioFlag == true) {
            // Runs only when the item enables both video and audio. A null flag counts as
            // disabled.
            streamWebRTCFragment.updateAudienceVideoView()

            /// 初回は必ずミュート解除を走らせる
            streamWebRTCFragment.updateAudio(false)
        }

        /// Signalingを接続
        start()

        /// タイマーをスタート
        startTimer()
        // Applies the mutes right away. The timer's first run is only posted, so it happens after
        // this method returns.
        updateMuted()

        // With a missing id, signaling and the timer are already running, but the waiting screen
        // stays in place.
        val itemLiveId = item.liveId ?: return
        val itemRoomId = item.roomId ?: return

        /// LiveOverlayに差し替え
        val liveOverlayConfig = LiveConfig(
                liveType = LiveType.initializer(item.liveType)!!,
                liveOverlayType = LiveOverlayType.AUDIENCE_LIVE,
                manageId = item.id,
                liveId = itemLiveId,
                title = item.title,
                photoFlag = item.photoFlag,
                videoFlag = item.videoFlag,
                audioFlag = item.audioFlag,
                twoShotFlag = item.twoShotFlag,
                twoShotPoint = item.twoShotPoint,
                profile = item.profile
        )
        // The socket join payload for this room. USER type with isBroadcast false marks the
        // connection as a viewer rather than a broadcaster.
        val joinSocket = Join(
                accessToken = AccessToken.current?.authenticationToken,
                roomId = itemRoomId,
                type = SocketConnectType.JOIN.rawValue,
                isFetchData = true,
                userType = UserType.USER.type,
                isBroadcast = false
        )
        // Remove and add are two separate commits. The overlay takes over the same defaultView
        // container.
        hideContentController(waitAudienceFragment)
        liveOverlayFragment = LiveOverlayFragment.newInstance(liveOverlayConfig, joinSocket)
        displayContentController(R.id.defaultView, liveOverlayFragment)
    }

    /// 手前でvideo, audioがofしているモードを復帰された場合のハンドリング
    override fun didBeforehandBroadcast() {
        // Unmutes audio and runs signaling again, but only for items that enable both video and
        // audio.
        if (item.videoFlag == true && item.audioFlag == true) {
            streamWebRTCFragment.updateAudio(true)
            start()
        }
    }

    /// Agoraインスタンス化完了
    override fun didActivityCreatedForStreamWebRTC() {
        // Called once the stream fragment has created its Agora instance, so audienceFrameLayout
        // can be touched.
        setup()
    }

    /// Error
    override fun didError(code: Int) {
        // Errors after the first fetchToken callback are ignored here. Before it, the timer stops
        // and the screen closes once the alert carrying the error code is dismissed.
        if (!firstSignalingConnected) {
            discardTimer()
            /// 接続に失敗
            val message = getString(R.string.error_live_disconnected_please_retry) + ": $code"
            CoreUtility.simpleAlert(this@AudienceStreamActivity, null, message, false) { _, _ -> closed() }
        }
    }

    override fun didOfflineOfUid(uid: Int) {
        // Reacts only when the user who went offline is the item's profile owner. It also needs
        // the overlay to exist and report isCheckedBroadcastFail.
        if (item.profile.userId == uid) {
            if (::liveOverlayFragment.isInitialized && liveOverlayFragment.isCheckedBroadcastFail) {
                discardTimer()
                liveOverlayFragment.signalingFailed()
                // 配信者が配信を終了しました
                val message = getString(R.string.error_live_connection_failed)
                CoreUtility.simpleAlert(this@AudienceStreamActivity, null, message, false) { _, _ -> closed() }
            }
        }
    }

    /**
     * Confirms before ending. The positive button runs the overlay's completion first, then swaps
     * to the exit screen with the overlay's received media.
     */
    override fun didTappedCloseButton(fragment: LiveOverlayFragment, completion: () -> Unit) {
        AlertDialog.Builder(this, R.style.AppThemeDialogStyle)
                .setTitle(null)
                .setMessage(getString(R.string.audience_stream_end_live))
                .setPositiveButton(R.string.audience_stream_finish) { _, _ ->
                    completion()
                    endLive(fragment.receivedMedia)
                }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .show()
    }

    /// 再読み込みボタンタップ
    override fun didTappedReloadButton() {
        // Unlike closed(), this finishes without sending the two broadcast intents.
        stop()
        hideContentController(streamWebRTCFragment)
        hideContentController(liveOverlayFragment)
        finish()
    }

    override fun didTappedSwitchVideoButton(isSelected: Boolean) {
        switchedVideo()
    }

    override fun didTappedSwitchAudioButton(isSelected: Boolean) {
        switchedAudio()
    }

    override fun didTappedSwitchCameraButton() {
        switchedCamera()
    }

    override fun didReceivedPhotoRequest(userAction: UserAction) {
        // Only a TWO_SHOT_REQUEST action switches the stream to the two-shot layout.
        // didReceivePhoto switches it back.
        if (userAction.actionType == UserActionType.TWO_SHOT_REQUEST.rawValue) {
            streamWebRTCFragment.updateTwoShotLayout(true)
        }
        /// チェキ撮り依頼くる
    }

    override fun didEndLive(fragment: LiveOverlayFragment) {
        endLive(fragment.receivedMedia)
    }

    override fun didPointShortage() {
        // Owner data is refreshed before the purchase dialog opens. On failure, the exception is
        // cast to APIError for its message.
        userUseCase.fetchOwnerData { result ->
            if (result.isSuccess) {
                val dialog = InAppPurchaseDialogFragment()
                dialog.show(supportFragmentManager, "Channel")
            } else {
                val error = result.exceptionOrNull() as APIError
                CoreUtility.simpleAlert(this, null, error.message, false)
            }
        }
    }

    override fun didNoCardInformation(url: String) {
        // Opens the given URL in a WebView, titled with the external purchase title.
        transitionToWebView(url, getString(R.string.external_purchase_title))
    }

    override fun didStartCountdown() {
        lottieView.setAnimation(R.raw.count)
        lottieView.playAnimation()
        lottieView.visibility = View.VISIBLE
        // Each call adds another listener. Every listener hides the view when the animation ends.
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                lottieView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }


    /// Signaling失敗
    override fun didClosedLive() {
        closed()
    }

    override fun didReceivePhoto() {
        streamWebRTCFragment.updateTwoShotLayout(false)
    }

    /// タイマー開始
    override fun didStartShootingTimer() {
        timerLottieView.setAnimation(R.raw.timer3)
        timerLottieView.playAnimation()
        timerLottieView.visibility = View.VISIBLE
        // Like the countdown: each call adds a listener that hides the timer animation when it
        // ends.
        timerLottieView.addAnimatorListener( object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                timerLottieView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }

    override fun didBroadcastStarted() {
    }

    /**
     *
     * Private method
     *
     */
    private fun setup() {
        /// 映像無しモードの場合、そもそもViewを表示しない
        item?.also {
            // A null videoFlag counts as disabled, so the audience video area is hidden.
            if (it.videoFlag != true) {
                streamWebRTCFragment.audienceFrameLayout.visibility = View.GONE
            }
        }
    }

    /**
     * stop() needs the stream fragment, so it runs only if that fragment was created. The overlay
     * is likewise removed only if it exists.
     */
    private fun closed() {
        if (::streamWebRTCFragment.isInitialized) {
            stop()
            hideContentController(streamWebRTCFragment)
        }
        if (::liveOverlayFragment.isInitialized) hideContentController(liveOverlayFragment)
        finish()
        // Sends two action-only intents so other screens listening for these actions can react
        // after this one finishes.
        sendBroadcast("WaitAudiencePopBackStackAction")
        sendBroadcast("UpdateLiveEndAction")
    }

    /**
     * Agoraを接続する準備ができているか確認して、可能であれば生成する
     */
    private fun readyToConnect() {
        // All three conditions are needed because permission results and fragment setup can arrive
        // in either order.
        if (isAuthorizedVideo && isAuthorizedAudio && ::waitAudienceFragment.isInitialized) {
            createLiveSession()
        }
    }

    /**
     * セッションを作って接続の準備をする
     */
    private fun createLiveSession() {
        // Moves the waiting screen's video view into the stream fragment, which uses it as the
        // Agora input view.
        val rtcSurfaceView = waitAudienceFragment.transferVideoView()
        /// Agoraの入力用の映像を接続映像にセットする
        streamWebRTCFragment.createLiveSession(rtcSurfaceView)
    }

    private fun start() {
        // The room id is what gets passed as the token to start. Without either id, nothing is
        // fetched.
        val token = item.roomId ?: return
        val liveId = item.liveId ?: return
        // fetchToken supplies the stream id. Signaling starts only inside this callback.
        streamWebRTCFragment.fetchToken(liveId) { streamId ->
            /// 合流完了
            firstSignalingConnected = true
            /// シグナリングサーバーに接続開始
            streamWebRTCFragment.start(streamId, token)
        }
    }

    private fun stop() {
        streamWebRTCFragment.stop()
    }

    private fun switchedCamera() {
        /// カメラon・off
        streamWebRTCFragment.switchedCamera()
    }

    private fun switchedVideo() {
        streamWebRTCFragment.switchedVideo()
    }

    private fun switchedAudio() {
        streamWebRTCFragment.switchedAudio()
    }

    /// 終了シグナル受け取り
    private fun  endLive(media: Media?) {
        /// Lottieを停止
        lottieView.visibility = View.GONE
        // Both animations are hidden so they do not stay over the exit screen.
        timerLottieView.visibility = View.GONE
        stop()
        hideContentController(streamWebRTCFragment)
        hideContentController(liveOverlayFragment)
        // The exit screen receives the original item, the reserved items from the last broadcast,
        // and the media from the overlay, which may be null.
        val exitedFragment = AudienceStreamExitedFragment.newInstance(item, reservedItems, media)
        displayContentController(R.id.defaultView, exitedFragment)
    }

    /// 外部URLをWebView表示
    private fun transitionToWebView(url: String, title: String? = null) {
        val webView = WebViewFragment()
        val args = Bundle()
        args.putString("url", url)
        args.putString("title", title)
        webView.arguments = args
        // Any exception is swallowed, for example an IllegalStateException from committing after
        // the state was saved. In that case the WebView just does not appear.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // Added to the back stack, so back returns to the live screen. It replaces whatever is
            // in rootView.
            transaction.addToBackStack(null).replace(R.id.rootView, webView)
            transaction.commit()
        } catch (ignored: Exception) {
        }
    }


    /**
     * ViewController用追加
     */
    private fun displayContentController(resId: Int, fragment: Fragment) {
        // Errors are swallowed, so a failed add leaves the container as it was. commit itself is
        // asynchronous.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(resId, fragment)
            transaction.commit()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fragment用除去
     */
    private fun hideContentController(fragment: Fragment) {
        // Errors are swallowed like in displayContentController.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        } catch (ignored: Exception) {
        }
    }

    /**
     * タイマー開始
     */
    fun startTimer() {
        // The null check stops repeated calls from posting the runnable twice.
        if (timerHandler == null) {
            // Handler() binds to the calling thread's looper. Here that is the main thread, since
            // it is called from a listener callback.
            timerHandler = Handler()
            timerHandler?.post(runnable)
        }
    }

    /**
     * タイマーを破棄
     */
    fun discardTimer() {
        // Removes pending runs and nulls the handler, so startTimer can create a fresh one later.
        timerHandler?.removeCallbacks(runnable)
        timerHandler = null
    }

    private fun timerAction() {
        updateMuted()
    }

    private fun updateMuted() {
        // Mutes are reapplied on every tick, so media the item disables is muted again even after
        // a switch button turns it back on.
        if (item.videoFlag != true) {
            streamWebRTCFragment.mutedVideo()

        }
        if (item.audioFlag != true) {
            streamWebRTCFragment.mutedAudio()
        }
    }

    /**
     * Broadcast
     */
    private fun  sendBroadcast(action: String) {
        // The intent carries only an action, with no target package or extras.
        val intent = Intent()
        intent.action = action
        sendBroadcast(intent)
    }
}
