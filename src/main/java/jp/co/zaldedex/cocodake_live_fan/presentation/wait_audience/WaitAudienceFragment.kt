/*
 * Shows the waiting screen for one scheduled live item, passed in the "item" argument, and keeps a
 * WebSocket open while the fragment is started. setup builds the toolbar, adapters, WebSocket
 * manager and Join request, and onStart connects. Each connect sends the Join and, if that send
 * succeeds, fetches the audience stream. Incoming socket text is matched by substring and can
 * trigger a refetch, an alert, a web view or a hand-off to the host Listener. The flags
 * isDidDisappear, isLiveEnd, isPopViewController and isTransitionedAudienceStream are shared by
 * the lifecycle methods and socket callbacks to decide when to reconnect, warn or close. setup
 * must run before anything that touches socketManager, join or the adapters.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.content.Context
import android.content.Intent
import android.graphics.Shader
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.johnpersano.supertoasts.library.SuperActivityToast
import com.google.gson.Gson
import java.util.Locale
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentWaitAudienceBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.floating_dialog.FloatingFragmentDialogBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_kit.core.network.API
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveCategory
import jp.co.zaldedex.cocodake_live_kit.core.PermissionRequest
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.core.TalkType
import jp.co.zaldedex.cocodake_live_kit.core.UserActionType
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.extension.imageUrl
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.WaitAudienceEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.WaitAudienceObserver
import jp.co.zaldedex.cocodake_live_kit.domain.live.AudienceStream
import jp.co.zaldedex.cocodake_live_kit.domain.live.AudienceStreamItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.domain.socket.BookingUser
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Join
import jp.co.zaldedex.cocodake_live_kit.domain.socket.JoinComplete
import jp.co.zaldedex.cocodake_live_kit.domain.socket.LiveCondition
import jp.co.zaldedex.cocodake_live_kit.domain.socket.NoCardInformation
import jp.co.zaldedex.cocodake_live_kit.domain.socket.PointShortage
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Question
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SendUserAction
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SocketError
import jp.co.zaldedex.cocodake_live_kit.domain.socket.TalkSetting
import jp.co.zaldedex.cocodake_live_kit.domain.socket.UserAction
import jp.co.zaldedex.cocodake_live_kit.domain.socket.WaitSubtractionCount
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity
import jp.co.jalvovo.jalvovo_core.drawables.TileDrawable
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_core.utility.PermissionUtil
import jp.co.jalvovo.jalvovo_websocket.websocket.WebSocketManager
import kotlinx.android.synthetic.main.fragment_wait_audience.*
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

class WaitAudienceFragment : Fragment() {
    /**
     * Set through setUserVisibleHint and read only in onStart, so screen tracking is sent only for
     * the page the host reports as visible.
     */
    private var isVisibleToUser: Boolean = false
    /**
     * True from onStop until the next onStart that reconnects; while true, didFailure shows no
     * reconnect toast.
     */
    internal var isDidDisappear: Boolean = false
    /**
     * Read from the "item" argument in onCreateView; every later method assumes it is set, and
     * roomId may be null.
     */
    internal lateinit var item: ScheduleItem
    /**
     * Result of the last successful stream fetch; null until then, and its items are handed to the
     * listener when a BROADCAST message arrives.
     */
    internal var audienceStream: AudienceStream? = null
    internal lateinit var waitAdapter: WaitAudienceCollectionAdapter<AudienceStreamItem>
    private lateinit var goodsAdapter: WaitAudienceCollectionAdapter<GoodsListItem>
    /**
     * Makes didReceiveBroadcast fire at most once per start; onStart resets it along with the
     * reconnect.
     */
    private var isTransitionedAudienceStream = false
    /**
     * Shared by both adapters, so didTappedItem must tell goods items apart from stream items by
     * type.
     */
    private val collectionListener = WaitAudienceCollectionAdapterListener()
    /**
     * Built in setup only when roomId is present, and sent again on every successful connect.
     */
    internal lateinit var join: Join
    /**
     * The single reconnect toast; a new one is not created while it is showing, and it is
     * dismissed on connect and in onStop.
     */
    internal var toast: SuperActivityToast? = null
    /**
     * Set only when the host context implements Listener; otherwise it stays null and the
     * broadcast hand-off does nothing.
     */
    internal var listener: Listener? = null
    private var useCase = LiveUseCase()
    /**
     * Set by the POP_BACK_STACK event just before closing; once true, onStart neither reconnects
     * nor sends tracking.
     */
    private var isPopViewController = false
    /**
     * Set by cancel, ended and error messages so that later socket failures do not show a
     * reconnect toast.
     */
    internal var isLiveEnd = false
    /**
     * Created in setup only after the roomId check; socketConnect and socketDisconnect test
     * isInitialized, while the other users of it are reached only through listeners wired after
     * that check.
     */
    private lateinit var socketManager: WebSocketManager
    /**
     * Created on first use in addObserver and disposed in onDetach.
     */
    private val waitAudienceObserver: WaitAudienceObserver by lazy { WaitAudienceObserver() }

    /**
     * パーミッション情報
     */
    private val permissions: Array<String> = arrayOf(
        PermissionUtil.Type.CAMERA.rawValue,
        PermissionUtil.Type.RECORD_AUDIO.rawValue
    )

    /* region - Fragment Life Cycle */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentWaitAudienceBinding.inflate(inflater, container, false)
        // The cast throws if the argument is missing, so callers must always supply a ScheduleItem
        // under "item".
        item = arguments?.getSerializable("item") as ScheduleItem
        binding.item = item
        return binding.root
    }

    /**
     * Runs after onAttach and before onStart, so setup has created socketManager before onStart
     * tries to connect.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setup()
        // With no room, setup has already shown an alert that closes the screen, so no callbacks,
        // observer or fetches are set up.
        if (item.roomId == null) {
            return
        }
        setupCallback()
        addObserver()
        fetchGoods()
        // Passing true shows the caution only while the cached setting asks for it.
        showLiveCautionDialog(true)

        // Both camera and audio are requested together if either is missing; the outcome is
        // handled in onRequestPermissionsResult.
        if (!PermissionUtil.checkPermissions(requireContext(), permissions)) {
            requestPermissions(permissions, PermissionRequest.BROADCAST.code)
        }

        // Restores the radio selection and the views that depend on it from the cached talk
        // setting.
        updateButton()
        updateBroadcastSettingView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onStart() {
        super.onStart()
        // After a pop-back event the screen is closing, so it is not reconnected.
        if (!isPopViewController) {
            isDidDisappear = false
            isTransitionedAudienceStream = false
            socketConnect()
        }
        // Screen tracking only while the page is visible
        if (isVisibleToUser && !isPopViewController) {
            FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_wait_audience))
        }
    }

    /**
     * Only records the flag; tracking happens later in onStart.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onStop() {
        super.onStop()
        // Set before disconnecting so any failure callback that follows sees the screen as gone
        // and shows no toast.
        isDidDisappear = true
        disconnect()
        toast?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        // Disposed here rather than in onStop, so reload and pop events can still arrive while the
        // fragment is stopped but attached.
        waitAudienceObserver.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each requested permission is checked again instead of reading grantResults. For example,
        // if camera is granted and audio denied, the list becomes [RECORD_AUDIO].
        val errorPermission = java.util.ArrayList<String>()
        permissions.forEach { target ->
            if (!PermissionUtil.checkPermission(requireContext(), target)) {
                errorPermission.add(target)
            }
        }
        // Only the first missing permission is named, and dismissing the non-cancelable alert
        // closes the activity, so the screen cannot be used without all of them.
        if (errorPermission.size > 0) {
            val message = getString(R.string.error_permission_error_message, CoreUtility.appName(requireContext(), getString(R.string.app_name)), PermissionUtil.stringsName(requireContext(), errorPermission.first()))
            CoreUtility.simpleAlert(requireContext(), null, message, false) { _, _ -> closed() }
        }
    }
    /* endregion */

    /* region - Internal Method */
    private fun setup() {
        // Toolbar
        toolbar.findViewById<ImageView>(R.id.userImageView).imageUrl(item.profile.media.url, true)
        toolbar.findViewById<ImageView>(R.id.userImageView).visibility = View.VISIBLE
        toolbar.findViewById<TextView>(R.id.title).text = item.profile.name
        // Back leaves the whole activity, not just this fragment.
        toolbar.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            closed()
        }
        toolbar.findViewById<ImageView>(R.id.informationButton).visibility = View.VISIBLE
        // Reopens the caution dialog without regard to the cached setting.
        toolbar.findViewById<ImageView>(R.id.informationButton).setOnClickListener {
            showLiveCautionDialog(false)
        }
        // Background
        backgroundView.setImageDrawable(TileDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_bg_screen, null)!!, Shader.TileMode.REPEAT))
        // Close the page when no room is assigned
        if (item.roomId == null) {
            // The alert is not cancelable and closes on dismiss; returning here leaves
            // socketManager, the adapters and join uninitialized.
            CoreUtility.simpleAlert(requireContext(), null, getString(R.string.error_unknown), false) { _, _ -> closed() }
            return
        }
        // WebSocket setup
        socketManager = WebSocketManager().apply {
            // The listener is an inner class, so its callbacks read and write this fragment's
            // flags directly.
            this.listener = WebSocketManagerListener()
        }
        // RecyclerView setup
        waitAdapter = WaitAudienceCollectionAdapter(requireContext(), collectionListener, item)
        goodsAdapter = WaitAudienceCollectionAdapter(requireContext(), collectionListener, item)
        waitRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        goodsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Join request
        join = Join(accessToken = AccessToken.current?.authenticationToken, roomId = item.roomId!!, type = SocketConnectType.JOIN.rawValue, isFetchData = true, userType = UserType.USER.type, isBroadcast = false)

        // Show the date unless the live starts today
        if (!InternalUtility.checkToday(item.startTime)) {
            dateTextView.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "M/d(E)")
            dateTextView.visibility = View.VISIBLE
        } else {
            dateTextView.visibility = View.GONE
        }
        // Submit button
        submitLayout.visibility = View.GONE
        // A sold-out item gets a disabled, pink button with the sold-out label, whatever its
        // category.
        if (item.isSoldOut) {
            submitLayout.isEnabled = false
            submitLayout.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.pink)
            submitTextView.text = getString(R.string.wait_audience_sold_out)
        } else {
            // LIMIT lives get a blue serial-code button; every other category, including unknown
            // values, gets the pink purchase button.
            when (LiveCategory.rawValueOf(item.liveCategory)) {
                LiveCategory.LIMIT -> {
                    submitLayout.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.blue)
                    submitTextView.text = getString(R.string.wait_audience_add_serial_code)
                }
                else -> {
                    submitLayout.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.pink)
                    submitTextView.text = getString(R.string.wait_audience_add_purchase)
                }
            }
        }
        // Both flags must be exactly true; a null flag counts as false.
        audienceFrameLayout.visibility = if (item.videoFlag == true && item.audioFlag == true) View.VISIBLE else View.GONE
        // topLayout
        val marginEnd = (if (item.videoFlag == true && item.audioFlag == true) 132 else 16).toPx(requireContext())

        val params = topLinearLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = marginEnd
        topLinearLayout.layoutParams = params
        // switchFilterImageView
        switchFilterImageView.background =CoreUtility.backgroundDrawable(
            requireContext(),
            R.color.backgroundBlackAlpha30,
            16f
        )
        // Tapping outside the input hides the keyboard.
        containerView.setOnClickListener { view ->
            CoreUtility.keyboardWillHide(requireContext(), view)
        }
        sendButton.setOnClickListener {
            sendQuestion()
        }
        // Submit button tap
        submitLayout.setOnClickListener {
            // Opens the floating panel for this item as a child dialog.
            showFloatingPanel(item)
        }
        // switchFilterImageView
        AccessToken.currentSettings?.let { settings ->
            switchFilterImageView.isSelected = settings.isBeautyOn
            switchFilterImageView.setOnClickListener {
                switchFilterImageView.isSelected = !switchFilterImageView.isSelected
                // The view state and the stored setting are flipped separately, then written back
                // and announced with a broadcast intent carrying only the action name.
                settings.isBeautyOn = !settings.isBeautyOn
                AccessToken.currentSettings = settings
                sendBroadcast("LiveFilterChangedAction")
            }
        }
    }

    private fun setupCallback() {
        // Each radio button's tag must be a numeric string, which is used as the talk type value;
        // it is cached first so updateButton reads the new choice.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            view?.let {
                val button = it.findViewById<RadioButton>(checkedId)
                updateCache(button.tag.toString().toInt())
                updateButton()
            }
        }
    }

    private fun fetchAudienceStream() {
        // The callback can arrive after the fragment is detached, so it checks isAdded before
        // touching views.
        useCase.fetchAudienceStream(item.id) {
            if (!isAdded) {
                return@fetchAudienceStream
            }
            it.onSuccess { stream ->
                audienceStream = stream
                // A null item list becomes an empty list, and the adapter is reattached on every
                // fetch so the list is rebuilt with the new items.
                waitAdapter.items = stream.items?.toMutableList() ?: mutableListOf()
                waitRecyclerView.adapter = waitAdapter
            }.onFailure {
                // Failures are assumed to be APIError; any other throwable fails the cast.
                InternalUtility.errorDialog(it as APIError, requireContext())
            }
        }
    }

    private fun fetchGoods() {
        // The section stays hidden unless the device language is Japanese and the fetch succeeds.
        goodsContainerView.visibility = View.GONE
        val localize = Locale.getDefault()
        if (localize.language != "ja") {
            return
        }
        useCase.fetchGoodsList(item.id) {
            if (!isAdded) {
                return@fetchGoodsList
            }
            it.onSuccess {
                goodsContainerView.visibility = View.VISIBLE
                // The fetched list is also stored globally in SettingsRepository for use outside
                // this screen.
                SettingsRepository.goodsList = it
                goodsAdapter.items = it.items.toMutableList()
                goodsRecyclerView.adapter = goodsAdapter
            }.onFailure {
                InternalUtility.errorDialog(it as APIError, requireContext())
            }
        }
    }

    private fun addObserver() {
        waitAudienceObserver.observe(requireContext()) {
            when (it.type) {
                // The flag is set before closing so a later onStart does not reconnect.
                WaitAudienceEventType.POP_BACK_STACK -> {
                    isPopViewController = true
                    closed()
                }

                WaitAudienceEventType.RELOAD_AUDIENCE_STREAM -> {
                    // Other event types are ignored.
                    fetchAudienceStream()
                }

                else -> {
                }
            }
        }
    }
    /* endregion */

    /* region - HalfPage Lifecycle */
    fun transferVideoView(): FrameLayout {
        // Gives the host the frame where it can place the audience video view.
        return audienceVideoView
    }
    /* endregion */

    /* region - PrivateMethod */
    fun closed() {
        // isAdded is checked before posting and again inside the runnable, because the fragment
        // may detach in between; this lets socket threads call it.
        if (!isAdded) {
            return
        }

        requireActivity().runOnUiThread {
            if (!isAdded) {
                return@runOnUiThread
            }
            // Hide the keyboard
            view?.let {
                CoreUtility.keyboardWillHide(requireContext(), it)
            }
            // Finish the activity
            requireActivity().finish()
        }
    }

    private fun disconnect() {
        // The only shutdown step is closing the socket.
        socketDisconnect()
    }

    private fun sendQuestion() {
        // Text longer than the limit is rejected with the limit inserted into the message, and
        // text of exactly the limit is sent.
        if (editText.text.length > Constants.MaximumNumber.QUESTION) {
            requireContext().let {
                val message = getString(R.string.error_exceeded_question_message)
                CoreUtility.simpleAlert(it, null, String.format(message, Constants.MaximumNumber.QUESTION))
            }
            return
        }
        // Questions are sent as BOOKING_USER messages, and sendSocket shows the completion alert
        // only on success.
        sendSocket(Question(type = SocketConnectType.BOOKING_USER.rawValue, message = editText.text.toString()))
    }

    private fun transitionToWebView(url: String, title: String? = null) {
        val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title", title)
        }
        // Request code 0 is used for both the web view and the idol detail screens.
        startActivityForResult(intent, 0)
    }

    private fun transitionToIdolDetail(profile: Profile) {
        val intent = Intent(requireActivity(), IdolDetailActivity::class.java).apply {
            putExtra("profile", profile)
        }
        startActivityForResult(intent, 0)
    }

    private fun showLiveCautionDialog(isUseCache: Boolean) {
        val settings = AccessToken.currentSettings
        // With no settings nothing is shown; with isUseCache true the dialog shows only when
        // isLiveCaution is on, and with false it always shows.
        if (settings != null && (settings.isLiveCaution || !isUseCache)) {
            DialogBuilder.liveCautionDialog(
                context = requireContext(),
                linkAction = { transitionToWebView(Constants.WebURL.RULE) },
                confirmAction = LiveCautionToggleClick(settings)
            ).show()
        }
    }

    private fun showFloatingPanel(item: ScheduleItem) {
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        FloatingFragmentDialogBuilder().build(item, true).show(childFragmentManager, "FloatingFragmentDialog")
    }

    private fun updateButton() {
        // Nothing changes when there are no cached settings or no button tag matches the cached
        // value.
        AccessToken.currentSettings?.let { settings ->
            radioGroup.forEach {
                // Every child of radioGroup must be a RadioButton with a numeric tag, or this loop
                // throws.
                val radiButton = it as RadioButton
                val value = radiButton.tag.toString().toInt()
                if (value == settings.settingTypeRawValue) {
                    radiButton.isChecked = true
                    val talkType = TalkType.rawValueOf(value)
                    subTextView.text = talkType.subText(requireContext())
                    // For video-and-audio lives the chosen talk type is sent to the server. VIDEO
                    // shows the filter button and hides the placeholder image, and any other type
                    // does the reverse.
                    if (item.videoFlag == true && item.audioFlag == true) {
                        val data = TalkSetting(type = SocketConnectType.TALK_SETTING.rawValue, talkType = value)
                        socketManager.send(data, null)
                        audienceVideoImageView.visibility = if (talkType == TalkType.VIDEO) View.GONE else View.VISIBLE
                        switchFilterImageView.visibility = if (talkType == TalkType.VIDEO) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private fun updateCache(type: Int) {
        AccessToken.currentSettings?.let { settings ->
            settings.settingTypeRawValue = type
            AccessToken.currentSettings = settings
        }
    }

    private fun updateBroadcastSettingView() {
        bottomLayout.let {
            // The green bottom bar appears only for lives with both video and audio.
            if (item.videoFlag == true && item.audioFlag == true) {
                it.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_header_corners, R.color.green)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    private fun sendBroadcast(action: String) {
        // An implicit broadcast with only an action set, sent from the host context.
        val intent = Intent()
        intent.action = action
        requireContext().sendBroadcast(intent)
    }

    /**
     * Implemented by the host activity, which onAttach picks up; didReceiveBroadcast gets a
     * snapshot of the last fetched stream items.
     */
    interface Listener {
        fun didReceiveBroadcast(reservedItems: Array<AudienceStreamItem>)
        fun didBeforehandBroadcast()
    }
    /* endregion */

    /* region - Socket Internal Method */
    inner class WebSocketManagerListener : WebSocketManager.Listener {
        internal val fragment = this@WaitAudienceFragment
        override fun didConnect(webSocket: WebSocket, response: Response) {
            if (!isAdded) {
                return
            }

            requireActivity().runOnUiThread {
                toast?.dismiss()
                // The stream is fetched only after the Join send reports success, so the list
                // reflects the joined room.
                sendSocket(join) { if (it) fetchAudienceStream() }
            }
        }

        override fun didFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!isAdded) {
                return
            }

            requireActivity().runOnUiThread {
                // No toast after onStop or after the live has ended; otherwise an indeterminate
                // pink toast stays up until a reconnect dismisses it.
                if (isDidDisappear || isLiveEnd) {
                    return@runOnUiThread
                }
                showSocketReconnectToast(getString(R.string.error_network_error_title), null, R.color.pink, false)
            }
        }

        override fun didReceiveMessage(webSocket: WebSocket, text: String) {
            if (!isAdded) {
                return
            }
            requireActivity().runOnUiThread {
                // Parsing on the UI thread lets the branches update views and show alerts
                // directly.
                mappingSocketData(text)
            }
        }

        override fun didReceiveData(webSocket: WebSocket, bytes: ByteString) {
            super.didReceiveData(webSocket, bytes)
        }

        override fun didClosing(webSocket: WebSocket, code: Int, reason: String) {
        }

        override fun didClosed(webSocket: WebSocket, code: Int, reason: String) {
        }

        fun mappingSocketData(text: String?) {
            // Types are found by substring, and the branches are not exclusive, so a message
            // containing several type strings runs each matching branch in this order.
            if (text?.contains(SocketConnectType.JOIN_COMPLETE.stringValue) == true) {
                val model = Gson().fromJson(text, JoinComplete::class.java)
            }
            if (text?.contains(SocketConnectType.BOOKING_USER.stringValue) == true) {
                val data = Gson().fromJson(text, BookingUser::class.java)
                editText.setText(data.message)
            }
            if (text?.contains(SocketConnectType.LIVE_CONDITION.stringValue) == true) {
                val data = Gson().fromJson(text, LiveCondition::class.java)
                // The new live status is stored on the shared item before the list is refetched.
                item.liveStatus = data.liveStatus
                fetchAudienceStream()
            }
            if (text?.contains(SocketConnectType.SORT_COMPLETED.stringValue) == true) {
                fetchAudienceStream()
            }
            if (text?.contains(SocketConnectType.WAIT_SUBTRACTION_COUNT.stringValue) == true) {
                val data = Gson().fromJson(text, WaitSubtractionCount::class.java)
                fetchAudienceStream()
            }
            if (text?.contains(SocketConnectType.BROADCAST.stringValue) == true) {
                // This return also skips every branch below for the same message.
                if (isTransitionedAudienceStream == true) {
                    return
                }
                isTransitionedAudienceStream = true
                // A snapshot of the last fetched items, or an empty array if no fetch has
                // succeeded yet.
                val array = audienceStream?.items?.toTypedArray() ?: emptyArray()
                listener?.didReceiveBroadcast(array)
            }
            if (text?.contains(SocketConnectType.USER_ACTION.stringValue) == true) {
                val data = Gson().fromJson(text, UserAction::class.java)
                // Only the goods-purchase action type shows the bought alert; other user actions
                // are ignored.
                if (data.actionType == UserActionType.PURCHASE_GOODS.rawValue) {
                    CoreUtility.simpleAlert(requireContext(), null, getString(R.string.bought))
                }
            }
            if (text?.contains(SocketConnectType.POINT_SHORTAGE.stringValue) == true) {
                val data = Gson().fromJson(text, PointShortage::class.java)
            }
            if (text?.contains(SocketConnectType.NO_CARD_INFORMATION.stringValue) == true) {
                val data = Gson().fromJson(text, NoCardInformation::class.java)
                // Opens the URL carried in the message in the in-app web view under the external
                // purchase title.
                transitionToWebView(data.url, getString(R.string.external_purchase_title))
            }
            if (text?.contains(SocketConnectType.GOODS_PURCHASE_FAILURE.stringValue) == true) {
                // Shows the server's own message text.
                val data = Gson().fromJson(text, SocketError::class.java)
                CoreUtility.simpleAlert(requireContext(), null, data.message)
            }
            if (text?.contains(SocketConnectType.LIVE_CANCEL.stringValue) == true) {
                // Cancel, ended and error all mark the live as over before showing a
                // non-cancelable alert that closes the screen.
                isLiveEnd = true
                val message = requireContext().getString(R.string.wait_audience_live_cancel)
                CoreUtility.simpleAlert(requireContext(), null, message, false) { _, _ -> closed() }
            }
            if (text?.contains(SocketConnectType.ENDED.stringValue) == true) {
                isLiveEnd = true
                val message = requireContext().getString(R.string.error_live_distribution_has_ended)
                CoreUtility.simpleAlert(requireContext(), null, message, false) { _, _ -> closed() }
            }
            if (text?.contains(SocketConnectType.ERROR.stringValue) == true) {
                isLiveEnd = true
                val title = requireContext().getString(R.string.error_network_error_title)
                val message = requireContext().getString(R.string.error_unknown)
                CoreUtility.simpleAlert(requireContext(), title, message, false) { _, _ -> closed() }
            }
        }
    }
    /* endregion */

    /* region - Socket Public Method */
    fun socketConnect() {
        // Does nothing before setup has created the manager or while already connected, so onStart
        // and the toast button can call it repeatedly.
        if (::socketManager.isInitialized && !socketManager.isConnected) {
            socketManager.connect(API.serverURL("wss://socket.example/ws"))
        }
    }

    private fun socketDisconnect() {
        // Does nothing if the manager was never created or is already disconnected.
        if (::socketManager.isInitialized && socketManager.isConnected) {
            socketManager.disconnect()
        }
    }

    fun <T> sendSocket(model: T, completion: ((Boolean) -> Unit)? = null) {
        // Dispatches on runtime type: Join forwards the send result to completion, Question
        // ignores completion and alerts on success, SendUserAction has no callback, and any other
        // type is silently dropped.
        when (model) {
            is Join -> socketManager.send(model) { completion?.invoke(it) }
            is Question -> socketManager.send(model) {
                if (it) CoreUtility.simpleAlert(requireContext(), null, getString(R.string.wait_audience_submit_completed))
            }
            is SendUserAction -> socketManager.send(model, null)
        }
    }

    fun showSocketReconnectToast(
        text: String,
        buttonText: String?,
        backgroundColor: Int,
        connected: Boolean
    ) {
        // Only one toast at a time; a second failure while it shows does nothing.
        if (toast?.isShowing == true) {
            return
        }
        toast = SuperActivityToast(requireContext(), 2).apply {
            setGravity(Gravity.TOP)
            setColor(ContextCompat.getColor(requireContext(), backgroundColor))
            setText(text)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            setButtonText(buttonText)
            setButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            // With connected true the toast hides after 2750 ms; otherwise it stays until
            // dismissed, and its button retries the connection.
            if (connected) setDuration(2750)
            else setIndeterminate(true)
            setOnButtonClickListener("", null) { _, _ -> socketConnect() }
            show()
        }
    }
    /* endregion */

    /* region - Inner Adapter Class */
    inner class WaitAudienceCollectionAdapterListener : WaitAudienceCollectionAdapter.Listener {
        internal val fragment = this@WaitAudienceFragment
        /**
         * Only goods taps do anything; confirming the purchase dialog sends a USER_ACTION purchase
         * with the goods id, and stream item taps are ignored.
         */
        override fun <T> didTappedItem(item: T) {
            if (item is GoodsListItem) {
                DialogBuilder.buyGoods(requireContext(), item, { }, {
                    sendSocket(SendUserAction(type = SocketConnectType.USER_ACTION.rawValue, actionType = UserActionType.PURCHASE_GOODS.rawValue, goodsId = item.id))
                })
            }
        }
    }
    /* endregion */
}
