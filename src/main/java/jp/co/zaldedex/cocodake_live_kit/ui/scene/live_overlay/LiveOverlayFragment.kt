/*
 * Runs the overlay drawn over a live broadcast or a recorded video: it reads a LiveConfig and an
 * optional Join from its arguments, sets up controls for the overlay type, and turns socket text
 * messages into list rows, pop-ups, timer changes and Listener callbacks. Live overlays get
 * messages from a WebSocketManager connection. Recorded video gets them from
 * useCase.fetchSocketData into socketItems, and reloadRecordedSocketData replays them as playback
 * time passes. Both routes end in WebSocketManagerListener.mappingSocketData. A one-second Handler
 * loop runs timerAction, which keeps the clock and ends single lives at zero, and a 100 ms loop
 * forwards ticks to the host. Flags such as isLiveEnd, isShowDialog and the counters are shared by
 * UI callbacks, socket handlers and the timer, and onActivityCreated must run setup before the
 * layout, callback and observer steps that use its adapter and views.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

import com.daasuu.bl.BubbleLayout
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.network.API
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.ListType
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.core.TalkType
import jp.co.zaldedex.cocodake_live_kit.core.UserActionType
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.observer.LiveOverlayEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.LiveOverlayObserver
import jp.co.zaldedex.cocodake_live_kit.databinding.FragmentLiveOverlayBinding
import jp.co.zaldedex.cocodake_live_kit.domain.broadcast_exited.BroadcastExited
import jp.co.zaldedex.cocodake_live_kit.domain.broadcast_exited.BroadcastExitedResult
import jp.co.zaldedex.cocodake_live_kit.domain.broadcast_exited.BroadcastResultType
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.live.RecordViewingItem
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Announce
import jp.co.zaldedex.cocodake_live_kit.domain.socket.AnnounceIcon
import jp.co.zaldedex.cocodake_live_kit.domain.socket.BookingUser
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Comment
import jp.co.zaldedex.cocodake_live_kit.domain.socket.FanJoin
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Join
import jp.co.zaldedex.cocodake_live_kit.domain.socket.JoinComplete
import jp.co.zaldedex.cocodake_live_kit.domain.socket.LiveEnd
import jp.co.zaldedex.cocodake_live_kit.domain.socket.NoCardInformation
import jp.co.zaldedex.cocodake_live_kit.domain.socket.PointShortage
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Present
import jp.co.zaldedex.cocodake_live_kit.domain.socket.ReceivedBroadcast
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SendComment
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SendLove
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SendPresent
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SendUserAction
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SignalingFailed
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SocketError
import jp.co.zaldedex.cocodake_live_kit.domain.socket.StartBroadcast
import jp.co.zaldedex.cocodake_live_kit.domain.socket.UserAction
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.ui.scene.chooser.ChooserDialogFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views.AudioPlayView
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views.ChooserDisplayArea
import jp.co.zaldedex.cocodake_live_kit.ui.scene.user_overlay.UserOverlayDialogFragment
import jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.observer.ApplicationRelayEventType
import jp.co.jalvovo.jalvovo_core.observer.ApplicationRelayObserver
import jp.co.jalvovo.jalvovo_core.observer.KeyboardObserver
import jp.co.jalvovo.jalvovo_core.observer.KeyboardStatus
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_websocket.websocket.WebSocketManager

import okhttp3.Response
import okhttp3.WebSocket

import okio.ByteString

/**
 * Kept alive across one overlay session. Socket callbacks, the replay path and the timer loops all
 * mutate the fields below, so a change to one flag can affect several handlers.
 */
class LiveOverlayFragment : Fragment() {

    /**
     * Host-facing callbacks. Every member has an empty default body, so an implementer overrides
     * only what it needs. While listener is null, every listener?. call in this class does
     * nothing.
     */
    interface Listener {
        fun didActivityCreated() {}
        fun didClosedLive() {}
        fun didTappedReloadButton() {}
        fun didTappedSwitchVideoButton(isSelected: Boolean) {}
        fun didTappedSwitchAudioButton(isSelected: Boolean) {}
        fun didTappedSwitchCameraButton() {}
        fun didTappedPhotoButton() {}
        fun didTappedDrawImageView() {}
        /**
         * The fragment passes closed() as the completion, so the host decides whether and when the
         * overlay actually closes after a tap on the close button.
         */
        fun didTappedCloseButton(fragment: LiveOverlayFragment, completion: () -> Unit) {}
        fun didStartCountdown() {}
        fun didEndLive(fragment: LiveOverlayFragment) {}
        fun didReceivedPhotoRequest(userAction: UserAction) {}
        fun didPointShortage() {}
        fun didNoCardInformation(url: String) {}
        fun didReceivePhoto() {}
        fun didStartShootingTimer() {}
        fun didMillisecondTimerAction() {}
    }

    companion object {
        /**
         * Stores the arguments under the keys "config" and "join", which onCreateView reads back.
         * config must be present because it is cast with a plain as. A null join means no Join is
         * sent when the socket connects.
         */
        fun newInstance(config: LiveConfig, join: Join?): LiveOverlayFragment {
            val bundle = Bundle()
            bundle.putSerializable("config", config)
            bundle.putSerializable("join", join)
            val fragment = LiveOverlayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var fragment: LiveOverlayFragment
    internal lateinit var config: LiveConfig
    lateinit private var binding: FragmentLiveOverlayBinding
    private val applicationRelayObserver by lazy { ApplicationRelayObserver() }
    private val liveOverlayObserver by lazy { LiveOverlayObserver() }
    /**
     * Reset to 0 whenever a join-complete message is parsed in mappingSocketData.
     */
    internal var retryCount: Int = 0
    lateinit private var socketManager: WebSocketManager
    /**
     * Records whether the pop-tip bubble is logically shown. Keyboard show and hide use it to hide
     * the bubble temporarily and restore it without losing that state.
     */
    private var isShowBubbleLayout = false
    private var isKeyboardShow = false
    /**
     * commentCount and presentPoint rise only in live overlays, and only for messages whose
     * isNotCount is null. removeData resets all four counters to 0.
     */
    private var commentCount = 0
    private var audienceCount = 0
    private var loveCount = 0
    private var presentPoint = 0
    /**
     * Counts timerAction ticks (seconds since startTimer) and is compared with
     * Constants.TimeLimit.CHECK_BROADCAST_FAIL to decide isCheckedBroadcastFail.
     */
    private var duration = 0
    /**
     * Set from the join-complete duration in live, non-multiple overlays. It gates the photo tips
     * (120 or more for the 60-second tip, 60 or more for the 30-second tip) and gives elapsed
     * broadcast time in endLive as basisTime minus currentTime.
     */
    private var basisTime = 0.toDouble()
    /**
     * Null until onCreateView sets it to true. It can be read from outside but written only here.
     */
    var isInitialized: Boolean? = null
        private set
    internal lateinit var liveOverlayAdapter: LiveOverlayAdapter
    /**
     * Set only when the "no comments" placeholder is inserted, so that the first real row clears
     * the list and replaces the placeholder.
     */
    private var isRemoveItems = false
    internal var join: Join? = null
    private var bookingUser: BookingUser? = null
    /**
     * joinAnnounce and yourMessageAnnounce are kept so that each announce row is added at most
     * once, however many matching messages arrive.
     */
    private var joinAnnounce: Announce? = null
    private var yourMessageAnnounce: Announce? = null
    private var timerHandler: Handler? = null
    private var millisecondTimerHandler: Handler? = null
    /**
     * True while a refresh fetch is running. reloadRecordedSocketData replays nothing until the
     * fetch callback sets it back to false.
     */
    internal var isFetchRecordedSocketData: Boolean = false
    /**
     * Recorded socket messages still waiting to be replayed. Replay removes every entry whose
     * timestamp is at or before the playback time.
     */
    internal var socketItems = mutableListOf<RecordViewingItem>()
    internal val useCase = LiveUseCase()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Shown in seconds. For SINGLE lives it counts down from the join-complete duration, and for
     * other live types it counts up from 0. The display formats currentTime * 1000 as
     * milliseconds.
     */
    var currentTime: Long = 0
    internal var isLiveEnd = false
    /**
     * Counts ticks after isLiveEnd for audiences of MULTIPLE lives. At 10 ticks the ended alert is
     * shown.
     */
    private var liveEndCounter = 0
    internal var isSendedDrawImage = false
    /**
     * Becomes true only after a StartBroadcast send completes, so later successful Join sends do
     * not send StartBroadcast again.
     */
    private var isStartBroadcast = false
    internal var listener: Listener? = null
    private var chooserDialogFragment: ChooserDialogFragment? = null
    internal var isDetach = false
    private var isPhotoRequest: Boolean = false
    /**
     * Guards against stacking the chooser and the user overlay dialogs. It is cleared only by the
     * DETACH_DIALOG event in addObserver.
     */
    private var isShowDialog = false
    /**
     * Assigned in receivedPhotoRequest. Reading it before any photo or two-shot request has
     * arrived throws UninitializedPropertyAccessException, as with any unset lateinit.
     */
    internal lateinit var receivedUserAction: UserAction
    var receivedMedia: Media? = null
        private set
    var broadcastExited: BroadcastExited? = null
        private set
    private var userOverlayDialogFragment: UserOverlayDialogFragment? = null
    /**
     * Starts true and turns false once a live overlay's duration passes
     * Constants.TimeLimit.CHECK_BROADCAST_FAIL. It never turns back to true here.
     */
    var isCheckedBroadcastFail = true
        private set

    /**
     * Reposts itself every 1000 ms. When timerAction calls discardTimer, timerHandler is already
     * null by the time postDelayed runs, so the safe call ends the loop.
     */
    private val runnable = object : Runnable {
        override fun run() {
            timerAction()
            timerHandler?.postDelayed(this, 1000)
        }
    }

    /**
     * Same self-reposting pattern at 100 ms. It stops when discardTimer nulls
     * millisecondTimerHandler.
     */
    private val millisecondRunnable = object : Runnable {
        override fun run() {
            millisecondTimerAction()
            millisecondTimerHandler?.postDelayed(this, 100)
        }
    }

    /**
     * Switched by the application relay START and STOP events in addObserver.
     */
    internal var isForeground = true
    /**
     * Captured once when the fragment is constructed, so the staff and subscription checks see the
     * user as it was at that moment.
     */
    private var currentUser = AccessToken.currentUser

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentLiveOverlayBinding.inflate(inflater, container, false)
        // The config cast throws if the argument is missing. The join uses a safe cast and may
        // stay null.
        config = arguments?.getSerializable("config") as LiveConfig
        join = arguments?.getSerializable("join") as? Join
        binding.config = config
        // A self reference, used later by the socket listener's fragment field.
        fragment = this@LiveOverlayFragment
        isInitialized = true
        // Chooser picks come back as a "keyChooser" result carrying "KeyChooserItem" and an optional
        // "keyComment" ("keyInput" is the chooser's own comment dialog result).
        parentFragmentManager.setFragmentResultListener("keyChooser", this@LiveOverlayFragment, FragmentResultListener { _, bundle ->
            val chooserItem = bundle.getSerializable("KeyChooserItem") as ChooserItemInterface
            val keyComment = bundle.getString("keyComment", null)
            // Chooser picks from the result path ignore send completion, so an empty lambda is
            // passed.
            didSelectItemAt(chooserItem, keyComment) {}
        })
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with automaticLockOn in onDetach.
        CoreUtility.automaticLockOff(requireActivity().window)
        listener?.didActivityCreated()
        // The order matters. setup creates socketManager and liveOverlayAdapter, which the
        // toolbar, layout, callbacks and observers rely on. setupToolbar is called with the
        // waiting message, which disables input until a broadcast message calls it again with no
        // message.
        setup()
        setupToolbar(getString(R.string.live_overlay_waiting_for_to_user))
        setupLayout()
        setupCallback()
        addObserver()
        // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken from the hosting Context only when that Context implements
        // Listener.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onStart() {
        super.onStart()
        // Recorded video runs its clock from the start. Live overlays wait for a broadcast message
        // before starting the timer.
        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_VIDEO) {
            startTimer()
        }
        if (config.liveOverlayType.isLive) {
            // socketConnect returns at once when already connected, so a repeated onStart does not
            // open a second connection.
            socketConnect()
        }
    }

    override fun onStop() {
        super.onStop()
        isDetach = true
        // Only recorded video pauses its clock when stopped. A live clock keeps ticking until the
        // live ends or the fragment detaches.
        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_VIDEO) {
            discardTimer()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Teardown ends RxJava subscriptions, both observers, both timers and, for live overlays,
        // the socket.
        compositeDisposable.clear()
        applicationRelayObserver.dispose()
        liveOverlayObserver.dispose()
        CoreUtility.automaticLockOn(requireActivity().window)
        discardTimer()
        if (config.liveOverlayType.isLive) {
            socketDisconnect()
        }
    }

    /**
     * Ignored unless the fragment is attached and showing recorded video. A refresh first clears
     * counters, rows and pending items, then blocks replay until the callback runs. A non-refresh
     * call only appends. When the result is a failure, getOrNull gives null, so nothing is added,
     * but the block is still cleared.
     */
    fun fetchRecordedSocketData(timeStamp: Long, isRefresh: Boolean) {
        if (!isAdded) return
        if (config.liveOverlayType != LiveOverlayType.AUDIENCE_VIDEO) return
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        if (isRefresh) {
            removeData()
            isFetchRecordedSocketData = true
        }
        useCase.fetchSocketData(config.liveId, timeStamp, isRefresh) { items ->
            if (isAdded) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
            items.getOrNull()?.let { socketItems.addAll(it.items) }
            isFetchRecordedSocketData = false
        }
    }

    /**
     * Example: socketItems with timestamps 5, 12 and 20 at currentTime 12.5 replays 5 and then 12
     * in list order and keeps only 20. Each replayed message passes through a new inner listener,
     * which shares this fragment's state.
     */
    fun reloadRecordedSocketData(currentTime: Double) {
        if (config.liveOverlayType != LiveOverlayType.AUDIENCE_VIDEO) return
        if (socketItems.isEmpty()) return
        if (isFetchRecordedSocketData) return
        socketItems.filter { it.timeStamp <= currentTime }
                .forEach { WebSocketManagerListener().mappingSocketData(it.json) }
        socketItems = socketItems.filter { it.timeStamp > currentTime }.toMutableList()
    }

    /**
     * Calling it more than once has no further effect while a handler exists. Handler() binds to
     * the current thread's Looper, so callers must be on the main thread, as the onStart and
     * broadcast-message paths are.
     */
    fun startTimer() {
        if (timerHandler != null) {
            return
        }
        timerHandler = Handler()
        millisecondTimerHandler = Handler()
        timerHandler?.post(runnable)
        millisecondTimerHandler?.post(millisecondRunnable)
    }

    /**
     * Removes pending runs and nulls both handlers, so startTimer can create fresh ones later.
     */
    fun discardTimer() {
        if (timerHandler != null) {
            timerHandler?.removeCallbacks(runnable)
            millisecondTimerHandler?.removeCallbacks(millisecondRunnable)
        }
        timerHandler = null
        millisecondTimerHandler = null
    }

    fun sendingDrawImage() {
        isSendedDrawImage = true
    }

    fun signalingFailed() {
        sendSocket(SignalingFailed(SocketConnectType.SIGNALING_FAILED.rawValue))
    }

    /**
     * Adds a placeholder only to an empty list: a waiting message for the broadcaster, a reload
     * hint for live audiences, or a "no comments" row for recorded video. Only that last row is
     * flagged for removal by the next real row, so the other two stay in the list.
     */
    private fun insertAnnounce() {
        if (liveOverlayAdapter.isEmpty) {
            when (config.liveOverlayType) {
                LiveOverlayType.BROADCASTER -> {
                    val addAnnounce = Announce(SocketConnectType.ANNOUNCE.rawValue, getString(R.string.live_overlay_waiting_message), AnnounceIcon.INFO, null, false)
                    listViewAddRow(addAnnounce)
                }
                else -> {
                    if (config.liveOverlayType.isLive) {
                        val addAnnounce = Announce(SocketConnectType.ANNOUNCE.rawValue, getString(R.string.live_overlay_reload_message), AnnounceIcon.INFO, null, false)
                        listViewAddRow(addAnnounce)
                    } else {
                        val addAnnounce = Announce(SocketConnectType.ANNOUNCE.rawValue, getString(R.string.live_overlay_not_comments), AnnounceIcon.INFO, null, false)
                        listViewAddRow(addAnnounce)
                        isRemoveItems = true
                    }
                }
            }
        }
    }

    private fun setup() {
        socketManager = WebSocketManager()
        // WebSocketManager callbacks are sent to the inner listener, which shares this fragment's
        // state.
        socketManager.listener = WebSocketManagerListener()
        liveOverlayAdapter = LiveOverlayAdapter(requireContext(), R.layout.list_item_live_comment)
        requireView().findViewById<ListView>(R.id.listView).apply {
            adapter = liveOverlayAdapter
        }
        if (config.liveOverlayType.isAudience) {
            setupToUserView(config.profile)
        }
        // Presents and stamps depend on SettingsRepository.presentList. When it is missing, an
        // empty-callback fetch is started, and the stamp button does nothing until the list
        // exists.
        if (SettingsRepository.presentList == null) {
            useCase.fetchPresentList { }
        }
        requireView().findViewById<BubbleLayout>(R.id.bubbleLayout).visibility = View.GONE
    }

    /**
     * STAMP and PRESENT picks send a SendPresent with count 1 and the point value taken from
     * presentList. If the id is not in the list, the method returns before sending and never calls
     * completion. GOODS picks open a purchase dialog, and only its confirm action sends the
     * PURCHASE_GOODS user action. Other types are ignored.
     */
    private fun didSelectItemAt(item: ChooserItemInterface, comment: String?, completion: (Boolean) -> Unit) {
        when (item.type) {
            ListType.STAMP.rawValue, ListType.PRESENT.rawValue -> {
                val presentListItem = SettingsRepository.presentList?.getItem(item.id) ?: return
                sendSocket(SendPresent(SocketConnectType.PRESENT.rawValue, item.id, presentListItem.point, 1, comment), completion)
            }
            ListType.GOODS.rawValue -> {
                if (item is GoodsListItem) {
                    DialogBuilder.buyGoods(requireContext(), item, {}, {
                        sendSocket(SendUserAction(SocketConnectType.USER_ACTION.rawValue, UserActionType.PURCHASE_GOODS.rawValue, item.id))
                    })
                }
            }
        }
    }

    /**
     * items must not be empty, because first() is read to pick the type. For stamp lists, the list
     * view is raised by the chooser's height, converted with toPx.
     */
    private fun showChooserDialog(items: List<ChooserItemInterface>, tag: String) {
        if (isShowDialog) return
        isShowDialog = true
        chooserDialogFragment = ChooserDialogFragment.newInstance(items)
        chooserDialogFragment?.show(requireActivity().supportFragmentManager, tag)
        if (items.first().type == ListType.STAMP.rawValue) {
            val height = chooserDialogFragment?.height(items)!!
            updateListViewBottomMargin(true, height.toPx(requireContext()))
        }
    }

    /**
     * Also restores the list view's bottom margin to its minimum, whether or not a chooser was
     * showing.
     */
    private fun hideChooserDialog() {
        chooserDialogFragment?.dismiss()
        updateListViewBottomMargin(false)
    }

    /**
     * Example for a SINGLE live audience with basisTime 120: the tick from 61 to 60 shows the
     * photo tip, the tick from 11 to 10 calls didStartCountdown, and reaching 0 sets isLiveEnd,
     * ends the live with the listener and stops the timer. The broadcaster's clock text turns pink
     * once currentTime falls below 30.
     */
    private fun timerAction() {
        if (!isAdded) return
        duration++
        if (config.liveOverlayType.isLive) {
            if (config.liveType == LiveType.SINGLE) {
                currentTime--
                if (currentTime == 10.toLong()) {
                    listener?.didStartCountdown()
                }
                if (config.liveOverlayType == LiveOverlayType.BROADCASTER) {
                    if (currentTime < 30) {
                        requireView().findViewById<TextView>(R.id.recTimeTextView)
                                .setTextColor(ContextCompat.getColor(requireContext(), R.color.pink))
                    }
                }
                if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                    if (config.twoShotFlag == true) {
                        if (config.videoFlag == true) {

                        }
                    }
                    // The 60-second tip needs basisTime of at least 120, and the 30-second tip
                    // needs at least 60. Shorter lives skip the matching tip.
                    if (currentTime == 60.toLong() && basisTime >= 120) {

                        val presentTimeLimit =
                                getString(R.string.live_overlay_photo_request_timelimit)
                        showPopTipViewForPhoto(presentTimeLimit)
                    } else if (currentTime == 30.toLong() && basisTime >= 60) {
                        val presentTimeLimit30 =
                                getString(R.string.live_overlay_photo_request_timelimit30)
                        showPopTipViewForPhoto(presentTimeLimit30)
                    }
                }
                if (currentTime < 1) {
                    isLiveEnd = true
                    endLive(true)
                    discardTimer()
                }
            } else {
                currentTime++
            }
            requireView().findViewById<TextView>(R.id.recTimeTextView)
                    .text = CoreUtility.formattedTime(currentTime * 1000)

            // Passing this limit in seconds of ticking switches isCheckedBroadcastFail off for the
            // rest of the session.
            if (duration > Constants.TimeLimit.CHECK_BROADCAST_FAIL) {
                isCheckedBroadcastFail = false
            }
        }
        // Handlers that call discardTimer stop this path. The END message for audiences leaves the
        // timer running, so for MULTIPLE lives this gives about ten seconds before the
        // non-cancelable ended alert, whose button calls closed().
        if (isLiveEnd) {
            if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                if (config.liveType == LiveType.MULTIPLE) {
                    liveEndCounter++
                    if (liveEndCounter >= 10) {
                        discardTimer()
                        CoreUtility.simpleAlert(requireContext(),
                                title = null,
                                message = getString(R.string.error_live_distribution_has_ended),
                                isCancelable = false) { _, _ ->
                            closed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only recorded video forwards the 100 ms tick to the host.
     */
    private fun millisecondTimerAction() {
        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_VIDEO) {
            listener?.didMillisecondTimerAction()
        }
    }

    /**
     * Applies only to live overlays. With a message, the input row is replaced by invalidTextView
     * showing that text, and the photo and stamp buttons are disabled. With no message, input is
     * restored and those buttons are enabled. A SINGLE broadcaster never sees the bottom input
     * frame.
     */
    private fun setupToolbar(invalidMessage: String? = null) {
        if (config.liveOverlayType.isLive) {
            if (config.liveType == LiveType.SINGLE) {
                if (config.liveOverlayType == LiveOverlayType.BROADCASTER) {
                    requireView().findViewById<FrameLayout>(R.id.bottomFrameLayout).visibility = View.GONE
                }
            }
            invalidMessage?.let {
                requireView().findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.invalidTextView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.invalidTextView).text = invalidMessage
                keyboardInvalidLayout()
                updateRightBottomStackView(false)
            } ?: run {
                requireView().findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.invalidTextView).visibility = View.GONE
                keyboardWillHideLayout()
                updateRightBottomStackView(true)
            }
        }
    }

    /**
     * Text that is only whitespace is ignored, but the untrimmed text is what gets sent. The field
     * is cleared only when the send completes, in sendSocket.
     */
    private fun sendComment() {
        if (requireView().findViewById<EditText>(R.id.editText).text.trim().isEmpty()) return
        val comment = requireView().findViewById<EditText>(R.id.editText).text.toString()
        val sendComment = SendComment(SocketConnectType.COMMENT.rawValue, comment)
        sendSocket(sendComment)
    }

    private fun setupLayout() {
        when (config.liveType) {
            LiveType.MULTIPLE -> {
                // MULTIPLE lives have no single counterpart, so the to-user header is hidden.
                requireView().findViewById<LinearLayout>(R.id.toUserLayout).visibility = View.GONE
            }
            else -> {

            }
        }
        when (config.liveOverlayType) {
            // Broadcasters get no close, reload, video switch or audio player. The right-bottom
            // stack stays invisible but keeps its space.
            LiveOverlayType.BROADCASTER -> {
                requireView().findViewById<ImageView>(R.id.closeImageView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.reloadImageView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.switchVideoImageView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.rightBottomLayout).visibility = View.INVISIBLE
                requireView().findViewById<AudioPlayView>(R.id.audioPlayView).visibility = View.GONE
                if (config.photoFlag == false) {
                    requireView().findViewById<ImageView>(R.id.requestImageView).visibility = View.INVISIBLE
                }
            }
            // Recorded video shows only the playback-related controls. The bottom frame gets the
            // narrow margins.
            LiveOverlayType.AUDIENCE_VIDEO -> {
                requireView().findViewById<LinearLayout>(R.id.topRightLayout).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.stampImageView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.rightBottomLayout).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.timerLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
                updateConstraintForBottomFrameLayout(true)
            }
            LiveOverlayType.AUDIENCE_LIVE -> {
                requireView().findViewById<ImageView>(R.id.closeImageView).visibility = View.GONE
                requireView().findViewById<AudioPlayView>(R.id.audioPlayView).visibility = View.GONE
                // The video and filter switches exist only when videoFlag is true. The audio
                // switch exists only when audioFlag is true.
                if (config.videoFlag != true) {
                    requireView().findViewById<LinearLayout>(R.id.switchVideoImageView).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.switchFilterImageView).visibility = View.GONE
                }
                if (config.audioFlag != true) {
                    requireView().findViewById<LinearLayout>(R.id.switchAudioImageView).visibility = View.GONE
                    val audioFlag = config.audioFlag
                    // audioFlag is false or null here, so hidden always evaluates to false and the
                    // stamp and input stay visible.
                    switchInputMode(hidden = audioFlag ?: false)
                }
                if (config.photoFlag == false) {
                    requireView().findViewById<ImageView>(R.id.requestImageView).visibility = View.INVISIBLE
                }
                // Without current settings the rest of the layout setup is skipped
                AccessToken.currentSettings?.apply {
                    requireView().findViewById<LinearLayout>(R.id.switchFilterImageView)
                            .isSelected = isBeautyOn
                    if (config.videoFlag == true) {
                        // Brings the video switch in line with the saved talk type by toggling it
                        // once, which also informs the host.
                        if (talkType != TalkType.VIDEO) {
                            didTapSwitchVideoButton()
                        }
                    }
                    if (config.audioFlag == true) {
                        // A saved TEXT talk type toggles the audio switch. Otherwise the input is
                        // shown or hidden from audioFlag, which is true in this branch, so it is
                        // hidden.
                        if (talkType == TalkType.TEXT) {
                            didTapSwitchAudioButton()
                        } else {
                            switchInputMode(hidden = config.audioFlag ?: false)
                        }
                    }
                } ?: return
            }
            else -> {
            }
        }
        // Staff always get the close button, with the top-right stack pushed down 24dp to make
        // room.
        if (currentUser?.staffFlag == true) {
            requireView().findViewById<ImageView>(R.id.closeImageView).visibility = View.VISIBLE
            updateTopRightTopMargin()
        }
        // Runs on every layout pass and rebuilds a pill-shaped background whose corner radius is
        // half the frame height. For example, a frame 88px high gets radius 44. Recorded video
        // keeps its existing background.
        requireView().findViewById<FrameLayout>(R.id.bottomFrameLayout).viewTreeObserver.addOnGlobalLayoutListener {
            if (!isAdded) return@addOnGlobalLayoutListener
            if (config.liveOverlayType != LiveOverlayType.AUDIENCE_VIDEO) {
                requireView().findViewById<FrameLayout>(R.id.bottomFrameLayout).apply {
                    background = CoreUtility.backgroundDrawable(requireContext(), R.color.backgroundBlackAlpha50, (requireView().findViewById<FrameLayout>(R.id.bottomFrameLayout).height / 2).toFloat(), 1, R.color.white)
                }
            }
        }
        // Gives each top-right control a translucent background with radius 24.
        requireView().findViewById<LinearLayout>(R.id.reloadImageView).apply { updateTopRightLayout(this) }
        requireView().findViewById<LinearLayout>(R.id.switchVideoImageView).apply { updateTopRightLayout(this) }
        requireView().findViewById<LinearLayout>(R.id.switchAudioImageView).apply { updateTopRightLayout(this) }
        requireView().findViewById<LinearLayout>(R.id.switchFilterImageView).apply { updateTopRightLayout(this) }
    }

    private fun setupCallback() {

        // While the keyboard is open, a tap on the root view only closes it and any dialogs.
        // Otherwise only subscribers watching recorded video can toggle the contents layer.
        requireView().findViewById<RelativeLayout>(R.id.rootView).setOnClickListener {
            if (isKeyboardShow) {
                closeWindow()
            } else {
                if (currentUser?.subscriptionFlag != true) return@setOnClickListener
                if (config.liveOverlayType == LiveOverlayType.AUDIENCE_VIDEO) {
                    tapScreen()
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.toUserLayout).setOnClickListener {
            if (binding.toProfile != null) {
                transitionToUserOverlay(binding.toProfile!!)
            }
        }
        requireView().findViewById<ImageView>(R.id.closeImageView).setOnClickListener {
            // The host runs the completion when it agrees to close, which then calls closed() and
            // didClosedLive.
            listener?.didTappedCloseButton(this@LiveOverlayFragment) {
                closed()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.reloadImageView).setOnClickListener {
            listener?.didTappedReloadButton()
        }
        requireView().findViewById<LinearLayout>(R.id.switchVideoImageView).setOnClickListener {
            didTapSwitchVideoButton()
        }
        requireView().findViewById<LinearLayout>(R.id.switchAudioImageView).setOnClickListener {
            didTapSwitchAudioButton()
        }
        // The view toggles even when currentSettings is null, but the saved isBeautyOn flag and
        // the "LiveFilterChangedAction" broadcast happen only when settings exist.
        requireView().findViewById<LinearLayout>(R.id.switchFilterImageView).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.switchFilterImageView)
                    .isSelected = !requireView()
                    .findViewById<LinearLayout>(R.id.switchFilterImageView).isSelected
            AccessToken.currentSettings?.let { settings ->
                settings.isBeautyOn = !settings.isBeautyOn
                AccessToken.currentSettings = settings
                sendBroadcast("LiveFilterChangedAction")
            }
        }
        requireView().findViewById<ImageView>(R.id.requestImageView).setOnClickListener {
            listener?.didTappedPhotoButton()
        }
        requireView().findViewById<ImageView>(R.id.stampImageView).setOnClickListener {
            if (SettingsRepository.presentList != null) {
                // The stamp button opens the full present list, once it has been loaded, under the
                // "PresentList" tag.
                showChooserDialog(SettingsRepository.presentList!!.items, "PresentList")
            }
        }
        requireView().findViewById<Button>(R.id.sendButton).setOnClickListener {
            sendComment()
        }
        // Returning true consumes the editor action for every action id.
        requireView().findViewById<EditText>(R.id.editText).setOnEditorActionListener { _, _, _ ->
            sendComment()
            true
        }
        requireView().findViewById<BubbleLayout>(R.id.bubbleLayout).setOnClickListener {
            hidePopTipView()
        }
        // Tapping a row while typing closes the keyboard and dialogs. Otherwise the tap does
        // nothing.
        requireView().findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, _, _ ->
            if (isKeyboardShow) {
                closeWindow()
            }
        }
    }

    /**
     * The host receives the selection state after the flip, so true means the switch is now
     * selected.
     */
    private fun didTapSwitchVideoButton() {
        requireView().findViewById<LinearLayout>(R.id.switchVideoImageView)
                .isSelected = !requireView().findViewById<LinearLayout>(R.id.switchVideoImageView).isSelected
        listener?.didTappedSwitchVideoButton(
                requireView().findViewById<LinearLayout>(R.id.switchVideoImageView).isSelected)
    }

    /**
     * For live audiences, selecting audio shows the stamp and input row, and deselecting hides
     * them and closes the keyboard. The host gets the new selection state either way.
     */
    private fun didTapSwitchAudioButton() {
        requireView().findViewById<LinearLayout>(R.id.switchAudioImageView)
                .isSelected = !requireView().findViewById<LinearLayout>(R.id.switchAudioImageView).isSelected

        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
            switchInputMode(hidden = !requireView().findViewById<LinearLayout>(R.id.switchAudioImageView).isSelected)
        }
        listener?.didTappedSwitchAudioButton(
                isSelected = requireView().findViewById<LinearLayout>(R.id.switchAudioImageView).isSelected)
    }

    private fun addObserver() {
        // When the app comes back to the foreground during recorded video, a play broadcast
        // resumes the audio player unless the audio view is selected.
        applicationRelayObserver.observe(requireContext()) {
            when (it.type) {
                ApplicationRelayEventType.START -> {
                    isForeground = true
                    if (config.liveOverlayType == LiveOverlayType.AUDIENCE_VIDEO) {
                        if (requireView().findViewById<AudioPlayView>(R.id.audioPlayView).isSelected.not()) {
                            sendBroadcast("AudioPlayerPlayAction")
                        }
                    }
                }
                ApplicationRelayEventType.STOP -> {
                    isForeground = false
                }
                else -> {
                }
            }
        }
        // The stamp button is hidden while typing, and layout margins follow the keyboard state.
        compositeDisposable.add(KeyboardObserver(requireActivity()).observe().subscribe {
            when (it) {
                KeyboardStatus.OPENED -> {
                    keyboardWillShowLayout()
                    requireView().findViewById<ImageView>(R.id.stampImageView).visibility = View.INVISIBLE
                }
                KeyboardStatus.CLOSED -> {
                    keyboardWillHideLayout()
                    requireView().findViewById<ImageView>(R.id.stampImageView).visibility = View.VISIBLE
                }
                else -> {

                }
            }
        })
        // A dialog detach event releases the isShowDialog guard for both the chooser and the user
        // overlay, and also hides the chooser.
        liveOverlayObserver.observe(requireContext()) {
            when (it.type) {
                LiveOverlayEventType.DETACH_DIALOG -> {
                    isShowDialog = false
                    hideChooserDialog()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Does nothing once the fragment has detached, so late alert buttons cannot reach the host.
     */
    internal fun closed() {
        if (!isAdded) return
        listener?.didClosedLive()
    }

    /**
     * The progress bar stays visible until didConnect or didFailure hides it.
     */
    internal fun socketConnect() {
        if (socketManager.isConnected) return
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        socketManager.connect(API.serverURL("wss://stream.example/socket"))
    }

    private fun socketDisconnect() {
        if (!socketManager.isConnected) return
        socketManager.disconnect()
    }

    /**
     * For live audiences, the right-bottom stack and the bubble are hidden while typing.
     * isShowBubbleLayout is left unchanged so keyboardWillHideLayout can bring the bubble back.
     */
    private fun keyboardWillShowLayout() {
        isKeyboardShow = true
        requireView().findViewById<Button>(R.id.sendButton).visibility = View.VISIBLE
        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
            requireView().findViewById<LinearLayout>(R.id.rightBottomLayout).visibility = View.INVISIBLE
            if (isShowBubbleLayout) {
                requireView().findViewById<BubbleLayout>(R.id.bubbleLayout).visibility = View.INVISIBLE
            }
        }
        updateConstraintForBottomFrameLayout(isKeyboardShow)
    }

    private fun keyboardWillHideLayout() {
        isKeyboardShow = false
        requireView().findViewById<Button>(R.id.sendButton).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.editText).clearFocus()
        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
            requireView().findViewById<LinearLayout>(R.id.rightBottomLayout).visibility = View.VISIBLE
            if (isShowBubbleLayout) {
                requireView().findViewById<BubbleLayout>(R.id.bubbleLayout).visibility = View.VISIBLE
            }
        }
        updateConstraintForBottomFrameLayout(isKeyboardShow)
    }

    /**
     * Like the hide layout, except the bubble is not restored and the bottom frame gets the narrow
     * 16dp margins, even though the keyboard is down.
     */
    private fun keyboardInvalidLayout() {
        isKeyboardShow = false
        requireView().findViewById<Button>(R.id.sendButton).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.editText).clearFocus()
        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
            requireView().findViewById<LinearLayout>(R.id.rightBottomLayout).visibility = View.VISIBLE
        }
        updateConstraintForBottomFrameLayout(true)
    }

    /**
     * With the keyboard down, the bottom frame keeps 56dp at the start and 96dp at the end,
     * leaving room for side controls. While typing, both margins shrink to 16dp. Reassigning
     * layoutParams triggers a relayout.
     */
    private fun updateConstraintForBottomFrameLayout(isKeyboardShow: Boolean) {
        if (!isAdded) return
        val constraintSetStart =
                if (!isKeyboardShow) {
                    56.toPx(requireContext())
                } else {
                    16.toPx(requireContext())
                }
        val constraintSetEnd =
                if (!isKeyboardShow) {
                    96.toPx(requireContext())
                } else {
                    16.toPx(requireContext())
                }
        requireView().findViewById<FrameLayout>(R.id.bottomFrameLayout).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = constraintSetStart
                marginEnd = constraintSetEnd
                requireView().findViewById<FrameLayout>(R.id.bottomFrameLayout).layoutParams = this
            }
        }
    }

    private fun updateTopRightLayout(v: LinearLayout) {
        v.background = CoreUtility.backgroundDrawable(requireContext(),
                R.color.backgroundBlackAlpha30, 24.toFloat())
    }

    private fun updateTopRightTopMargin() {
        if (!isAdded) return
        requireView().findViewById<LinearLayout>(R.id.topRightLayout).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 24.toPx(requireContext())
                requireView().findViewById<LinearLayout>(R.id.topRightLayout).layoutParams = this
            }
        }
    }

    /**
     * While a stamp chooser shows, the margin lifts the list above it. Example at density 1 with a
     * 300px chooser: 300 - 44 - 16 + 8 + 16 = 264px. Otherwise the margin is 8dp.
     */
    private fun updateListViewBottomMargin(isShowDialog: Boolean, chooserViewHeight: Int = 0) {
        if (!isAdded) return
        val minMargin = 8.toPx(requireContext())
        val bottomStackViewHeight = 44.toPx(requireContext())
        val bottomLayoutPaddingBottom = 16.toPx(requireContext())
        val listViewMinBottomMargin = 16.toPx(requireContext())
        requireView().findViewById<LinearLayout>(R.id.listViewLayout).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = if (isShowDialog) {
                    chooserViewHeight - bottomStackViewHeight - bottomLayoutPaddingBottom + minMargin + listViewMinBottomMargin
                } else {
                    minMargin
                }
                requireView().findViewById<LinearLayout>(R.id.listViewLayout).layoutParams = this
            }
        }
    }

    /**
     * Hiding uses INVISIBLE, so the views keep their space. Only hiding also dismisses the
     * keyboard.
     */
    private fun switchInputMode(hidden: Boolean) {
        val visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.stampImageView).visibility = visibility
        requireView().findViewById<FrameLayout>(R.id.bottomFrameLayout).visibility = visibility
        if (!hidden) return
        view?.let {
            CoreUtility.keyboardWillHide(requireContext(), it)
        }
    }

    /**
     * Dismisses the keyboard, the user overlay and the chooser together, and resets the list
     * margin.
     */
    internal fun closeWindow() {
        view?.let {
            CoreUtility.keyboardWillHide(requireContext(), it)
        }
        userOverlayDialogFragment?.dismiss()
        hideChooserDialog()
    }

    private fun showPopTipView(message: String) {
        requireView().findViewById<TextView>(R.id.bubbleTextView).text = message
        requireView().findViewById<BubbleLayout>(R.id.bubbleLayout).visibility = View.VISIBLE
        isShowBubbleLayout = true
    }

    private fun hidePopTipView() {
        isShowBubbleLayout = false
        requireView().findViewById<BubbleLayout>(R.id.bubbleLayout).visibility = View.GONE
    }

    /**
     * The tip appears only while the request button is enabled and photoFlag is true or null.
     */
    private fun showPopTipViewForPhoto(message: String) {
        if (requireView().findViewById<ImageView>(R.id.requestImageView).isEnabled) {
            if (config.photoFlag != false) {
                showPopTipView(message)
            }

        }
    }

    /**
     * A duration of 1 or less shows the two-shot tip, and exactly 7 hides it. Any other value
     * changes nothing.
     */
    private fun showPopTipViewForTwoShot(duration: Int) {
        if (duration <= 1) {
            val request = getString(R.string.live_overlay_photo_request_two_shot)
            showPopTipViewForPhoto(request)
        } else if (duration == 7) {
            hidePopTipView()
        }
    }

    /**
     * Every added row first clears a flagged placeholder, so the "no comments" row disappears when
     * real content arrives.
     */
    internal fun listViewAddRow(item: Any) {
        removeAnnounceComments()
        liveOverlayAdapter.add(item)
        liveOverlayAdapter.notifyDataSetChanged()
    }

    /**
     * Sends an implicit broadcast that carries only the action name.
     */
    internal fun sendBroadcast(actionName: String) {
        val broadcastIntent = Intent()
        broadcastIntent.action = actionName
        requireContext().sendBroadcast(broadcastIntent)
    }

    private fun transitionToUserOverlay(profile: Profile) {
        // One dialog instance is created and reused. The isShowDialog check comes after creation,
        // so a second tap while the dialog is open only returns.
        userOverlayDialogFragment = userOverlayDialogFragment ?: UserOverlayDialogFragment()
        if (isShowDialog) return
        isShowDialog = true
        val bundle = Bundle()
        bundle.putInt("liveId", config.liveId)
        bundle.putSerializable("profile", profile)
        bundle.putSerializable("liveOverlayType", config.liveOverlayType)
        userOverlayDialogFragment?.arguments = bundle
        userOverlayDialogFragment?.show(requireActivity().supportFragmentManager, "Channel")
    }

    private fun removeData() {
        commentCount = 0
        audienceCount = 0
        loveCount = 0
        presentPoint = 0
        socketItems.clear()
        // The adapter check is needed because a refresh fetch can run before setup has created the
        // adapter.
        if (this::liveOverlayAdapter.isInitialized) {
            liveOverlayAdapter.apply {
                clear()
                notifyDataSetChanged()
            }
        }
    }

    private fun removeAnnounceComments() {
        if (isRemoveItems) {
            liveOverlayAdapter.clear()
            liveOverlayAdapter.notifyDataSetChanged()
            isRemoveItems = false
        }
    }

    private fun receivedPhotoRequest(notification: UserAction) {
        receivedUserAction = notification
        listener?.didReceivedPhotoRequest(notification)
    }

    /**
     * Closes the keyboard and dialogs and disconnects first. Without a manageId nothing is
     * recorded and the listener is not called. For a broadcaster the recorded duration is
     * currentTime for MULTIPLE lives and basisTime minus currentTime otherwise. Example: basisTime
     * 300 and currentTime 120 give 180.
     */
    internal fun endLive(isListener: Boolean = false) {
        closeWindow()
        socketDisconnect()
        if (config.manageId == null) return
        if (config.liveOverlayType == LiveOverlayType.BROADCASTER && !isPhotoRequest) {
            val broadcastResultType =
                    if (config.liveType == LiveType.MULTIPLE) {
                        currentTime
                    } else {
                        basisTime.toLong() - currentTime
                    }
            broadcastExited = BroadcastExited(
                    config.manageId!!,
                    config.profile,
                    bookingUser?.profile,
                    listOf(BroadcastExitedResult(BroadcastResultType.DURATION,
                            broadcastResultType)))
        }
        if (isListener) listener?.didEndLive(this)
    }

    private fun setupToUserView(profile: Profile) {
        binding.toProfile = profile
    }

    private fun updateRightBottomStackView(isEnabled: Boolean) {
        requireView().findViewById<ImageView>(R.id.requestImageView).isEnabled = isEnabled
        requireView().findViewById<ImageView>(R.id.stampImageView).isEnabled = isEnabled
    }

    /**
     * A broadcaster's own request is also handled locally at once, with an empty message and the
     * current UTC time, because it may not come back to this client. Everyone then sends it over
     * the socket.
     */
    internal fun sendPhotoRequest(actionType: UserActionType) {
        if (config.liveOverlayType == LiveOverlayType.BROADCASTER) {
            receivedPhotoRequest(UserAction(SocketConnectType.USER_ACTION.rawValue, config.profile, actionType.rawValue, "", null, null, InternalUtility.getUtcTime()))
        }
        val sendUserAction = SendUserAction(SocketConnectType.USER_ACTION.rawValue, actionType.rawValue, null)
        sendSocket(sendUserAction)
    }

    /**
     * Only the charge button notifies the host. Cancelling just closes the dialog.
     */
    private fun showErrorPointShortage() {
        AlertDialog.Builder(requireContext())
                .setTitle(null).setMessage(requireContext().getString(R.string.insufficient_points))
                .setPositiveButton(requireContext().getString(R.string.do_charge)) { _, _ ->
                    listener?.didPointShortage()
                }
                .setCancelable(true)
                .show()
    }

    /**
     * Flips the contents layer between VISIBLE and INVISIBLE on each tap.
     */
    private fun tapScreen() {
        val visibility = if (requireView().findViewById<RelativeLayout>(R.id.contentsLayout)
                        .visibility == View.VISIBLE) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        requireView().findViewById<RelativeLayout>(R.id.contentsLayout).visibility = visibility
    }

    /** Sockets */
    internal fun <T> sendSocket(model: T, completion: ((complete: Boolean) -> Unit)? = null) {
        // Dispatches on the model's runtime type, and models of any other type are silently
        // ignored. The completion is used only for SendPresent. A completed Join on a SINGLE live
        // also sends StartBroadcast once, unless broadcasting has already started.
        if (model is Join) {
            socketManager.send(model) { isCompleted ->
                if (isCompleted) {
                    println("join completed")
                    if (config.liveType == LiveType.SINGLE) {
                        if (!isStartBroadcast) {
                            sendSocket(StartBroadcast(SocketConnectType.BROADCAST.rawValue))
                        }
                    }
                }
            }
        }
        // isStartBroadcast becomes true only after the send succeeds, so a failed start can be
        // retried by the next Join.
        if (model is StartBroadcast) {
            socketManager.send(model) { isCompleted ->
                if (isCompleted) {
                    isStartBroadcast = true
                }
            }
        }

        if (model is ReceivedBroadcast) {
            socketManager.send(model, null)
        }
        if (model is SignalingFailed) {
            socketManager.send(model, null)
        }
        if (model is SendUserAction) {
            socketManager.send(model, null)
        }
        // A successful send clears the field and disables the send button. A failed send keeps the
        // text.
        if (model is SendComment) {
            socketManager.send(model) { isCompleted ->
                if (isCompleted) {
                    requireView().findViewById<EditText>(R.id.editText).setText(null)
                    requireView().findViewById<Button>(R.id.sendButton).isEnabled = false
                }
            }
        }
        if (model is SendLove) {
            socketManager.send(model, null)
        }
        if (model is LiveEnd) {
            socketManager.send(model, null)
        }
        // The present's completion is passed through, so the caller learns whether the send
        // succeeded.
        if (model is SendPresent) {
            socketManager.send(model) { isCompleted ->
                completion?.invoke(isCompleted)
            }
        }
    }

    /**
     * Socket callbacks may arrive off the main thread. Each handler that touches views first
     * checks isAdded and then posts its work with runOnUiThread.
     */
    inner class WebSocketManagerListener : WebSocketManager.Listener {
        /**
         * Passed to didEndLive in the FORBIDDANCE branch.
         */
        internal val fragment = this@LiveOverlayFragment

        /**
         * Once connected, the Join from the arguments is sent if one was given. Its completion may
         * then send StartBroadcast.
         */
        override fun didConnect(webSocket: WebSocket, response: Response) {
            if (!isAdded) return
            requireActivity().runOnUiThread {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                join?.let { sendSocket(it) }
            }
        }

        override fun didReceiveData(webSocket: WebSocket, bytes: ByteString) {
            super.didReceiveData(webSocket, bytes)
        }

        override fun didReceiveMessage(webSocket: WebSocket, text: String) {
            if (!isAdded) return
            requireActivity().runOnUiThread {
                mappingSocketData(text)
            }
        }

        override fun didClosing(webSocket: WebSocket, code: Int, reason: String) {
        }

        override fun didClosed(webSocket: WebSocket, code: Int, reason: String) {
        }

        /**
         * Only the progress bar is hidden. No reconnect is attempted here.
         */
        override fun didFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!isAdded) return
            requireActivity().runOnUiThread {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
        }

        /**
         * Matches on plain substrings of the raw text, and each check is independent, so one
         * message whose text contains several type strings runs every matching branch. Each branch
         * parses the whole text with Gson into its own type. Recorded replay reuses this method.
         */
        @SuppressLint("CheckResult")
        internal fun mappingSocketData(text: String) {
            // MULTIPLE lives ignore the duration and keep counting up from 0. basisTime is
            // recorded only for live overlays. The placeholder is then inserted if the list is
            // empty.
            if (text.contains(SocketConnectType.JOIN_COMPLETE.stringValue)) {
                retryCount = 0
                val joinComplete = Gson().fromJson(text, JoinComplete::class.java)
                if (joinComplete.duration != null) {
                    if (config.liveType != LiveType.MULTIPLE) {
                        currentTime = joinComplete.duration!!.toLong()
                        if (config.liveOverlayType.isLive) {
                            basisTime = joinComplete.duration!!.toDouble()
                        }
                    }
                }
                insertAnnounce()
            }
            // Non-audience overlays show the booking user in the to-user header. The request
            // message is announced once. The name comes from the booking profile when the user
            // type is IDOL, and from config.profile otherwise.
            if (text.contains(SocketConnectType.BOOKING_USER.stringValue)) {
                val bookingUser = Gson().fromJson(text, BookingUser::class.java)
                this@LiveOverlayFragment.bookingUser = bookingUser
                if (!config.liveOverlayType.isAudience) {
                    setupToUserView(bookingUser.profile)
                }
                if (bookingUser.message != null) {
                    if (bookingUser.message!!.isNotEmpty() && yourMessageAnnounce == null) {
                        val userName = if (InternalUtility.userType == UserType.IDOL) {
                            bookingUser.profile.name
                        } else {
                            config.profile.name
                        }
                        val message =
                                getString(R.string.live_overlay_what_you_want_to_hear, userName) + bookingUser.message
                        yourMessageAnnounce = Announce(SocketConnectType.ANNOUNCE.rawValue, message, AnnounceIcon.INFO, null, true)
                        listViewAddRow(yourMessageAnnounce!!)
                    }
                }
            }
            // The empty Completable finishes on a new thread and its result is observed on the
            // main thread, so startTimer runs on a later main-loop turn. setupToolbar() with no
            // message enables input right away.
            if (text.contains(SocketConnectType.BROADCAST.stringValue)) {
                if (config.liveOverlayType.isLive) {
                    Completable.create { it.onComplete() }
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { startTimer() }
                    setupToolbar()
                }
            }
            // Only the broadcaster sees a fan-join announce, and only for the first such message.
            if (text.contains(SocketConnectType.LIVE_START_FAN_JOIN.stringValue)) {
                if (config.liveOverlayType == LiveOverlayType.BROADCASTER) {
                    val fanJoin = Gson().fromJson(text, FanJoin::class.java)
                    if (joinAnnounce == null) {
                        joinAnnounce = Announce(SocketConnectType.ANNOUNCE.rawValue, getString(R.string.live_overlay_join_message, fanJoin.profile.name), AnnounceIcon.INFO, null, false)
                        listViewAddRow(joinAnnounce!!)
                    }
                }
            }
            if (text.contains(SocketConnectType.USER_ACTION.stringValue)) {
                val userAction = Gson().fromJson(text, UserAction::class.java)
                // Photo and two-shot requests always reach the host. With both twoShotFlag and
                // videoFlag on, a live audience disables its request button only for its own
                // request or a two-shot request. Otherwise any request disables it and hides the
                // tip.
                if (userAction.actionType == UserActionType.PHOTO_REQUEST.rawValue ||
                        userAction.actionType == UserActionType.TWO_SHOT_REQUEST.rawValue) {
                    receivedPhotoRequest(userAction)
                    if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                        if (config.twoShotFlag == true && config.videoFlag == true) {
                            if (userAction.profile.userId == AccessToken.current?.userId || userAction.actionType == UserActionType.TWO_SHOT_REQUEST.rawValue) {
                                requireView().findViewById<ImageView>(R.id.requestImageView).isEnabled = false
                                hidePopTipView()
                            }
                        } else {
                            requireView().findViewById<ImageView>(R.id.requestImageView).isEnabled = false
                            hidePopTipView()
                        }
                    }
                }
                // The photo media is stored for the host to read through receivedMedia.
                if (userAction.actionType == UserActionType.RECEIVE_PHOTO.rawValue) {
                    if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                        listener?.didReceivePhoto()
                        receivedMedia = userAction.media
                    }
                }
                if (userAction.actionType == UserActionType.START_TIMER.rawValue) {
                    if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                        listener?.didStartShootingTimer()
                    }
                }
                // Messages with text become rows. Goods purchases shown to live audiences play in
                // the chooser display area instead of the list.
                if (userAction.message.isNotEmpty()) {
                    if (userAction.actionType == UserActionType.PURCHASE_GOODS.rawValue) {
                        if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                            requireView().findViewById<ChooserDisplayArea>(R.id.chooserDisplayArea).pushChooserEvent(userAction, config.liveOverlayType.isLive)
                            requireView().findViewById<ChooserDisplayArea>(R.id.chooserDisplayArea).completionHandler = { }
                        } else {
                            listViewAddRow(LiveOverlayViewModel(config.liveType, userAction.profile, userAction.message, userAction.actionType, userAction.media))
                        }
                    } else {
                        listViewAddRow(LiveOverlayViewModel(config.liveType, userAction.profile, userAction.message, userAction.actionType, userAction.media))
                    }
                }
            }
            if (text.contains(SocketConnectType.COMMENT.stringValue)) {
                val comment = Gson().fromJson(text, Comment::class.java)
                // Replayed or flagged comments, meaning those with isNotCount set or on a non-live
                // overlay, are shown but not counted.
                if (config.liveOverlayType.isLive && comment.isNotCount == null) {
                    commentCount++
                }
                listViewAddRow(LiveOverlayViewModel(config.liveType, comment.profile, comment.comment))
            }
            if (text.contains(SocketConnectType.PRESENT.stringValue)) {
                val present = Gson().fromJson(text, Present::class.java)
                val presentListItem =
                        SettingsRepository.presentList?.getItem(present.presentId) ?: return
                if (config.liveOverlayType.isLive && present.isNotCount == null) {
                    presentPoint += presentListItem.point
                }
                // Stamps go to the list. Presents play only in the display area. Any other type
                // both plays there and adds a list row.
                if (presentListItem.type == ListType.STAMP.rawValue) {
                    listViewAddRow(LiveOverlayViewModel(config.liveType, present.profile, present.comment, present.presentId, present.count))
                } else {
                    requireView().findViewById<ChooserDisplayArea>(R.id.chooserDisplayArea).pushChooserEvent(present, config.liveOverlayType.isLive)
                    if (presentListItem.type == ListType.PRESENT.rawValue) {
                        requireView().findViewById<ChooserDisplayArea>(R.id.chooserDisplayArea).completionHandler = { }
                    } else {
                        listViewAddRow(LiveOverlayViewModel(config.liveType, present.profile, present.comment, present.presentId, present.count))
                    }
                }
            }
            // Ends the session with a role-specific non-cancelable alert, whose button calls
            // closed().
            if (text.contains(SocketConnectType.SIGNALING_FAILED.stringValue)) {
                isLiveEnd = true
                discardTimer()
                val message =
                        if (config.liveOverlayType == LiveOverlayType.BROADCASTER) {
                            getString(R.string.error_live_streaming_failed)
                        } else {
                            getString(R.string.error_live_connection_failed)
                        }
                CoreUtility.simpleAlert(
                        context = requireContext(),
                        title = null,
                        message = message,
                        isCancelable = false,
                        action = { _, _ -> closed() })
            }
            if (text.contains(SocketConnectType.POINT_SHORTAGE.stringValue)) {
                if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                    val pointShortage =
                            Gson().fromJson(text, PointShortage::class.java)
                    // Only the alert is shown. The parsed value is not used further.
                    showErrorPointShortage()
                }
            }
            // Closes the chooser and gives the host the url from the message.
            if (text.contains(SocketConnectType.NO_CARD_INFORMATION.stringValue)) {
                if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                    val noCardInformation =
                            Gson().fromJson(text, NoCardInformation::class.java)
                    hideChooserDialog()
                    listener?.didNoCardInformation(noCardInformation.url)
                }
            }
            if (text.contains(SocketConnectType.GOODS_PURCHASE_FAILURE.stringValue)) {
                if (config.liveOverlayType == LiveOverlayType.AUDIENCE_LIVE) {
                    // Shows the server's error text in a cancelable alert and leaves the session
                    // running.
                    val error = Gson().fromJson(text, SocketError::class.java)
                    CoreUtility.simpleAlert(requireContext(), null, error.message)
                }
            }
            // Notifies the host directly instead of going through endLive, so no BroadcastExited
            // is built here. The timer stops before the blocking alert.
            if (text.contains(SocketConnectType.FORBIDDANCE.stringValue)) {
                isLiveEnd = true
                listener?.didEndLive(fragment)
                discardTimer()
                CoreUtility.simpleAlert(requireContext(), null,
                        getString(R.string.error_live_prohibited_conduct), false) { _, _ ->
                    closed()
                }
            }
            // Broadcasters show a placeholder time, run endLive and stop the timer. Audiences keep
            // the timer running and get the ended message in the input area. Staff audiences also
            // run endLive.
            if (text.contains(SocketConnectType.END.stringValue)) {
                isLiveEnd = true
                if (config.liveOverlayType == LiveOverlayType.BROADCASTER) {
                    requireView().findViewById<TextView>(R.id.recTimeTextView).text = "-:--"
                    endLive(true)
                    discardTimer()
                } else if (isAdded) {
                    if (currentUser?.staffFlag == true) {
                        endLive(true)
                    }
                    setupToolbar(getString(R.string.live_overlay_streaming_was_ended))
                }
            }
            // Stops the timer and forces exit through a non-cancelable alert.
            if (text.contains(SocketConnectType.ENDED.stringValue)) {
                isLiveEnd = true
                discardTimer()
                CoreUtility.simpleAlert(requireContext(), null,
                        getString(R.string.error_live_distribution_has_ended), false) { _, _ ->
                    closed()
                }
            }
            // Any error message ends the session with a generic network-error alert whose button
            // calls closed().
            if (text.contains(SocketConnectType.ERROR.stringValue)) {
                isLiveEnd = true
                discardTimer()
                CoreUtility.simpleAlert(requireContext(),
                        getString(R.string.error_network_error_title),
                        getString(R.string.error_unknown), false) { _, _ ->
                    closed()
                }
            }
        }
    }
}
