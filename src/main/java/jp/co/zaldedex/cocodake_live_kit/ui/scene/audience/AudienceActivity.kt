/*
 * Plays back a recorded live session. Each archive in the LiveItem gets its own ExoPlayer that
 * streams HLS with a Cookie header. The IDOL track renders into this activity's previewView and
 * every other track into the overlay fragment's audiencePreviewView. The steps run in order:
 * onCreate adds LiveOverlayFragment, its didActivityCreated callback runs setupPlayer, and
 * AudioPlayView later hands over its seek bar through didLoadSeekBar. Play, pause and seek act on
 * all players at once. The overlay's millisecond timer then copies the first player's position to
 * the seek bar and the overlay, and triggers fetches of recorded socket data.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.audience

import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.observer.AudioPlayerEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.AudioPlayerObserver
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.LiveOverlayFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views.AudioPlayView
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import kotlinx.android.synthetic.main.activity_audience.*

class AudienceActivity : AppCompatActivity(), LiveOverlayFragment.Listener, AudioPlayView.Listener {
    // Read from the "item" intent extra in onCreate and used again in didActivityCreated to build
    // the players.
    private lateinit var item: LiveItem
    // Playback position in ms at which the next recorded socket data fetch is due; each fetch sets
    // it to its own timestamp plus TIME_STAMP_INTERVAL.
    private var nextRequestTime = 0L
    // Stays null until didLoadSeekBar runs, so every use goes through a safe call.
    internal var audioPlayView: AudioPlayView? = null
    // Assigned only when the item has archives; play, pause and setupPlayer all rely on it.
    private lateinit var liveOverlayFragment: LiveOverlayFragment
    // One player per archive, in archive order; the first one serves as the clock for isPlaying
    // and didMillisecondTimerAction.
    private var exoPlayers = mutableListOf<SimpleExoPlayer>()
    internal var seekBar: SeekBar? = null
    // True between seek bar touch down and touch up, so the timer does not move the thumb under
    // the user's finger.
    private var isSliderValueChanging = false
    private var isEndTime = false
    private val audioPlayerObserver: AudioPlayerObserver by lazy { AudioPlayerObserver() }
    private val bandwidthMeter= DefaultBandwidthMeter()
    private var liveType: LiveType = LiveType.SINGLE
    private var liveFlag = false

    companion object {
        // interval between requests for recorded socket data (ms)
        private const val TIME_STAMP_INTERVAL = 300000L
    }

    // Setting true snaps currentTime to totalTime, and didTappedPlayButton checks for exactly that
    // equality to restart from the beginning.
    internal fun setEndTime(value: Boolean) {
        isEndTime = value

        if (isEndTime) {
            audioPlayView?.let { it.currentTime = it.totalTime }
        }
    }

    private fun isPlaying() : Boolean {
        // Reports playWhenReady, the intent to play, so a buffering player also counts as playing;
        // with no players the result is false.
        return exoPlayers.firstOrNull()?.playWhenReady ?: false
    }

    //region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_audience)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val decor = this.findViewById<View>(android.R.id.content)
        // Lets the layout extend under the system bars while keeping it stable when the bars
        // change.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        item = intent.getSerializableExtra("item") as LiveItem

        // Without archives there is nothing to play: the alert's button finishes the activity, and
        // the early return leaves the fragment and players uncreated.
        if (item.archives.isEmpty()) {
            CoreUtility.simpleAlert(this, null, getString(R.string.error_please_wait_until_video_created), false) { _, _ -> closed() }
            return
        }

        // liveFlag is still false here, so this selects AUDIENCE_VIDEO.
        val overlayType = when(liveFlag) {
            true -> LiveOverlayType.AUDIENCE_LIVE
            false -> LiveOverlayType.AUDIENCE_VIDEO
        }

        val config = LiveConfig(liveType, overlayType, null, item.id, item.title, null, null, null, null, null, item.profile)

        // setupPlayer is not called here, because non-IDOL tracks need the fragment's view, which
        // exists only once didActivityCreated fires.
        liveOverlayFragment = LiveOverlayFragment.newInstance(config, null)
        displayContentController(R.id.containerView, liveOverlayFragment)

        // Relays PLAY and PAUSE events to the same play and pause used by the on-screen controls;
        // other event types are ignored.
        audioPlayerObserver.observe(this) {
            when (it.type) {
                AudioPlayerEventType.PLAY -> play()
                AudioPlayerEventType.PAUSE -> pause()
                else -> {}
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every player is stopped and released so that decoders and network connections do not
        // outlive the activity.
        for(exoPlayer in exoPlayers) {
            exoPlayer.stop()
            exoPlayer.release()
        }
        audioPlayerObserver.dispose()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch that reaches the activity hides the keyboard; returning false leaves the event
        // unconsumed.
        CoreUtility.keyboardWillHide(this, rootView)
        return false
    }

    override fun onStart() {
        super.onStart()

        FATrackingManager.sendScreenTracking(this, getString(R.string.screen_name_audience))
    }
    //endregion

    //region Private Methods
    private fun setupPlayer(item: LiveItem) {
        for (media in item.archives) {
            val player = ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(AdaptiveTrackSelection.Factory(bandwidthMeter)))
            exoPlayers.add(player)

            // Each archive gets its own factory, so its cloudFrontKey is sent as the Cookie header
            // on every HLS request for that archive only.
            val dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(this, "CocodakeLive"))
            dataSourceFactory.defaultRequestProperties.set("Cookie", media.cloudFrontKey)
            val mediaSource: MediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(media.url))
            player.prepare(mediaSource)

            // The IDOL track draws into the activity's previewView; every other track draws into
            // the overlay fragment's audiencePreviewView.
            if (media.userType == UserType.IDOL.type) {
                player.setVideoTextureView(this.previewView)

            } else {
                player.setVideoTextureView(this.liveOverlayFragment.view!!.findViewById<TextureView>(R.id.audiencePreviewView))
            }

            // Playback starts as soon as each source is prepared, with no user tap needed.
            player.playWhenReady = true

            if (media.userType == UserType.IDOL.type) {
                // ConstraintLayoutのRatioをSizeが取れたとき（＝再生される直前）に後から変更する
                player.addVideoListener(object : VideoListener {
                    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                        // Reduces the frame size to a ratio string; for example, 1920x1080 has gcd
                        // 120 and gives "16:9", which becomes previewView's dimension ratio.
                        val gcd: Int = CoreUtility.gcd(width, height)
                        val ratio: String = (width / gcd).toString() + ":" + (height / gcd).toString()
                        updateConstraintForPreviewView(ratio)
                    }

                    override fun onRenderedFirstFrame() {}
                })

            } else if (media.userType == UserType.USER.type) {
                // 向きにかかわらず中央に表示させる
                player.addVideoListener(object : VideoListener {
                    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                        liveOverlayFragment.view!!.findViewById<TextureView>(R.id.audiencePreviewView).let {
                            val bw = it.width.toFloat()
                            val iw = width.toFloat()
                            val bh = it.height.toFloat()
                            val ih = height.toFloat()
                            // Example: a 1080x1920 frame in a 1080x1080 view gives ar =
                            // (1080/1920)/(1080/1080) = 0.5625. The TextureView stretches the
                            // frame to fill the view, so scaling height by 1/ar restores the
                            // frame's own proportions at full width.
                            val ar = (iw / ih) / (bw / bh)
                            val mat = Matrix()

                            // Only the height is scaled, by 1/ar (about 1.78 in the example
                            // above), around the view's center (bw/2, bh/2).
                            mat.setScale(1f, 1/ar, bw/2f, bh/2f)
                            liveOverlayFragment.view!!.findViewById<TextureView>(R.id.audiencePreviewView).setTransform(mat)
                        }
                    }

                    override fun onRenderedFirstFrame() {}
                })
            }

            if (media.userType == UserType.IDOL.type) {
                player.addListener(object : Player.EventListener {
                    override fun onLoadingChanged(isLoading: Boolean) {
                        // Duration is copied only once loading stops, because before the media is
                        // known ExoPlayer reports an unset (negative) duration;
                        // didMillisecondTimerAction checks for positive values before trusting it.
                        if (!isLoading) {
                            // update duration
                            audioPlayView?.totalTime = player.duration
                            seekBar?.max = player.duration.toInt()
                        }
                    }

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_ENDED -> {
                                // The end is honoured only when the bar has moved off 0. It then
                                // marks end time, sets isPlay, and pauses every player and the
                                // timer.
                                if (seekBar != null && seekBar!!.progress != 0) {
                                    setEndTime(true)
                                    audioPlayView?.isPlay = true
                                    pause()
                                }
                            }
                            else -> {}
                        }
                    }

                    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {}
                    override fun onPositionDiscontinuity(reason: Int) {}
                    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}
                    override fun onSeekProcessed() {}
                    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}
                    override fun onPlayerError(error: ExoPlaybackException?) {}
                    override fun onRepeatModeChanged(repeatMode: Int) {}
                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                })
            }
        }
    }

    private fun closed() {
        finish()
    }

    // Besides resuming every player, this restarts the overlay timer that drives
    // didMillisecondTimerAction.
    private fun play() {
        for(exo in exoPlayers) {
            exo.playWhenReady = true
        }
        liveOverlayFragment.startTimer()
    }

    // Discarding the timer also stops seek bar updates and socket data fetches until play is
    // called again.
    internal fun pause() {
        for(exo in exoPlayers) {
            exo.playWhenReady = false
        }
        liveOverlayFragment.discardTimer()
    }

    private fun displayContentController(layoutId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(layoutId, fragment).commit()
    }

    private fun fetchRecordedSocketDataFromLiveOverLay(timeStamp: Long, isRefresh: Boolean) {
        liveOverlayFragment.fetchRecordedSocketData(timeStamp, isRefresh)
        // For example, a fetch at 120000 ms schedules the next one for 420000 ms of playback.
        nextRequestTime = timeStamp + TIME_STAMP_INTERVAL
    }

    private fun updateConstraintForPreviewView(ratio: String) {
        // The current constraints are cloned from rootView so that only previewView's ratio
        // changes when the set is applied back.
        val set = ConstraintSet()
        set.clone(rootView)
        set.setDimensionRatio(previewView.id, ratio)
        set.applyTo(rootView)
    }
    //endregion

    //region AudioPlayView.Listener
    override fun didTappedPlayButton(audioPlayView: AudioPlayView, selectedButton: ImageButton) {
        // At the end, a tap first rewinds: all players return to their default position, the bar
        // and time reset to 0, and socket data is refetched from 0 before the play or pause toggle
        // below.
        if (audioPlayView.currentTime == audioPlayView.totalTime) {
            for (player in exoPlayers) {
                player.seekToDefaultPosition()
            }
            seekBar?.progress = 0
            audioPlayView.currentTime = 0
            setEndTime(false)
            fetchRecordedSocketDataFromLiveOverLay(0, true)
        }

        // The button's selected state decides the direction: selected means pause, otherwise play.
        if (selectedButton.isSelected) {
            pause()
        } else {
            play()
        }
    }

    override fun didSeekBarValueChange(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar) {
        // Only drags update currentTime; progress changes that the timer makes are ignored here.
        if (isSliderValueChanging) {
            audioPlayView.currentTime = selectedSeekBar.progress.toLong()
        }
    }

    override fun didSeekBarTouchDown(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar) {
        isSliderValueChanging = true
    }

    override fun didSeekBarTouchUp(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar) {
        isSliderValueChanging = false

        // If the drag ended short of the end, the end flag is cleared and isPlay is set to the
        // opposite of the players' play intent.
        if (audioPlayView.currentTime != audioPlayView.totalTime) {
            audioPlayView.isPlay = !isPlaying()
            setEndTime(false)
        }

        val currentTime = selectedSeekBar.progress.toLong()
        audioPlayView.currentTime = currentTime
        // All players seek to the same position so the tracks stay in step; socket data is then
        // refetched from that position with refresh.
        for (player in exoPlayers) {
            player.seekTo(currentTime)
        }
        fetchRecordedSocketDataFromLiveOverLay(currentTime, true)
    }

    override fun didLoadSeekBar(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar) {
        // Stored here because the seek bar and play view live in the overlay and report themselves
        // once loaded; the first fetch starts at 0 and schedules the next one for 300000 ms.
        this.audioPlayView = audioPlayView
        this.seekBar = selectedSeekBar

        fetchRecordedSocketDataFromLiveOverLay(0L, true)
    }
    //endregion

    //region LiveOverlayFragment.Listener
    override fun didActivityCreated() {
        // The fragment's view exists by now, so setupPlayer can look up audiencePreviewView.
        setupPlayer(item)
    }

    override fun didTappedCloseButton(fragment: LiveOverlayFragment, completion: () -> Unit) {
        // Finishing leads to onDestroy, which releases the players.
        finish()
    }

    override fun didMillisecondTimerAction() {
        // Nothing is updated while the user drags or before the seek bar is known.
        if (!this.isSliderValueChanging && this.seekBar != null) {
            val player = this.exoPlayers.first()
            // Position is copied only when the first player has a positive duration and the bar's
            // max is above 100.
            if(player.duration > 0 && this.seekBar!!.max > 100) {
                // M3U8 Live streaming might be unset these values.
                liveOverlayFragment.currentTime = player.currentPosition
                audioPlayView?.currentTime = liveOverlayFragment.currentTime
                seekBar?.progress = liveOverlayFragment.currentTime.toInt()
            }

            // Socket data is replayed in seconds, so a position of 65432 ms becomes 65.432.
            liveOverlayFragment.reloadRecordedSocketData(liveOverlayFragment.currentTime.toDouble() / 1000)

            // Once playback reaches the scheduled time, the next batch is fetched without refresh,
            // and nextRequestTime moves on by TIME_STAMP_INTERVAL.
            if(liveOverlayFragment.currentTime >= nextRequestTime) {
                fetchRecordedSocketDataFromLiveOverLay(liveOverlayFragment.currentTime, false)
            }
        }
    }

    override fun didClosedLive() {
        // Closing from the overlay also finishes the activity, and onDestroy releases the players.
        finish()
    }

    //endregion
}
