/*
 * Shows one idol's page: a header built from the Profile passed in the fragment arguments, a
 * schedule feed list, a paged archive log list, and a bottom-sheet floating panel for a chosen
 * schedule. onCreateView wires the scroll, refresh, follow and update-event listeners, then calls
 * fetchFeed(true). That call reloads the profile (only when an authentication token exists), the
 * schedule feed and the first log page. Later calls with false append log pages once the archive
 * list reaches its end. Events from UpdateObserver trigger reloads, patch one feed row, or lower a
 * log row's comment count. The floating panel's state is shared by the scroll, back and click
 * handlers, which hide the panel before its fragment is swapped.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.BufferType

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentIdolDetailBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream.AudienceStreamBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragmentBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingViewInput
import jp.co.zaldedex.cocodake_live_fan.presentation.request.RequestActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.yell.YellActivityBuilder
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleType
import jp.co.zaldedex.cocodake_live_kit.core.extension.imageUrl
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateObserver
import jp.co.zaldedex.cocodake_live_kit.domain.follow.FollowUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener
import jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule.RecyclerState
import jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule.ScheduleFeedAdapter
import jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule.ScheduleLogAdapter
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.common.MutableLinkMovementMethod

import kotlin.math.abs

/**
 * Serves as the listener for both adapters and as the floating panel's view input, so row clicks
 * and panel callbacks all come back to this fragment.
 */
class IdolDetailFragment : Fragment(), ScheduleFeedAdapter.Listener, ScheduleLogAdapter.Listener, FloatingViewInput, OnBackPressedListener {

    /**
     * Assigned in onCreateView and also read by asynchronous fetch callbacks, which may run after
     * the view is gone.
     */
    lateinit var binding: FragmentIdolDetailBinding
    /**
     * Holds the last visible archive position when a page load starts; the loading placeholder row
     * sits at infinitePosition + 1, and the result handler removes it at that same position.
     */
    private var infinitePosition = 0
    /**
     * True while a next page is in flight. It stays true after an empty page, so no further page
     * is requested until a refresh resets it.
     */
    private var infiniteLoading: Boolean = false
    private lateinit var scheduleLogAdapter: ScheduleLogAdapter
    private lateinit var scheduleFeedAdapter: ScheduleFeedAdapter
    /**
     * Set at the start of each fetchFeed and cleared when the log result arrives or an error is
     * shown; while true, swipe refresh and paging do nothing.
     */
    private var isLoading = false
    /**
     * Starts as the argument copy and is replaced by the fetched user detail on each refresh.
     */
    lateinit var profile: Profile
    private val userUseCase = UserUseCase()
    private val scheduleFeedUseCase = ScheduleFeedUseCase()
    /**
     * Schedule feed rows: a HEADER per local day followed by BODY rows, or a single EMPTY row when
     * there are no items.
     */
    private var stateList: ArrayList<RecyclerState> = arrayListOf()
    /**
     * Archive rows; a trailing null is the loading placeholder while a further page is being
     * fetched.
     */
    private var scheduleLogArrayList: ArrayList<ScheduleItem?> = arrayListOf()
    /**
     * Recorded by setUserVisibleHint and read in onStart to decide whether the screen is tracked.
     */
    private var isVisibleToUser = false
    private lateinit var progressBarDialog: Dialog
    /**
     * Stays null until the end of onCreateView; handlers use safe calls, so earlier calls leave
     * the panel untouched.
     */
    private var floatingBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Kept so that onDestroyView can remove the same listener instance.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    internal val followUseCase = FollowUseCase()

    /**
     * Created on first use when observe is called in onCreateView, and disposed in onDetach.
     */
    private val updateObserver: UpdateObserver by lazy { UpdateObserver() }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentIdolDetailBinding.inflate(inflater, container, false)
        // The cast throws if the "profile" argument is absent, so the fragment must be created
        // through newInstance.
        profile = (arguments?.getSerializable("profile") as Profile)
        binding.profile = profile
        // setProfile needs both the binding and profile set, so it runs after them.
        setProfile()

        // gradeImageView (white-alpha to white) is shown over a real cover image, and
        // gradeHalfImageView (transparent to white) is shown when there is none; setProfile
        // toggles which one is visible.
        binding.gradeImageView.background = CoreUtility.setGradientDrawable(requireContext(),
                ContextCompat.getColor(requireContext(), R.color.whiteAlpha60),
                ContextCompat.getColor(requireContext(), R.color.white), null, GradientDrawable.Orientation.TOP_BOTTOM)
        binding.gradeHalfImageView.background = CoreUtility.setGradientDrawable(requireContext(),
                ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), R.color.white), null, GradientDrawable.Orientation.TOP_BOTTOM)
        binding.backButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_disclosure, R.color.white)

        // The toolbar starts invisible and fades in as the page scrolls past the cover.
        binding.toolbar.alpha = 0.0F
        val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val scrollY = binding.scrollView.scrollY
                // The listener can fire while the fragment is detached, where requireContext would
                // throw, so all work is guarded.
                if (isAdded) {
                    if (scrollY > binding.coverImageView.height) {
                        binding.backButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_disclosure, R.color.mainBlack)
                    } else {
                        binding.backButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_disclosure, R.color.white)
                    }
                    // Alpha is scroll offset over cover height: with a 400px cover, scrollY 200
                    // gives 0.5. The back button turns dark at the point where this ratio passes
                    // 1.
                    binding.toolbar.alpha = abs(scrollY.toFloat() / binding.coverImageView.height)
                    // Any scroll hides the floating panel.
                    floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
        scrollChangedListener = scrollListener
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        binding.toolbar.findViewById<ImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A first press closes an open panel; only a press with the panel hidden leaves
                // the screen.
                if (floatingBehavior != null && floatingBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN else dismiss()
            }
        })

        binding.requestTextView.background = CoreUtility.backgroundDrawable(requireContext(), R.color.white, 6F, 1, R.color.pink)
        binding.requestTextView.setOnClickListener {
            val intent = Intent(requireActivity(), RequestActivity::class.java)
            intent.putExtra("profile", profile)
            startActivity(intent)
        }
        binding.idolShareButton.background = CoreUtility.backgroundDrawable(requireContext(), R.color.white, 6F, 1, R.color.subBlack)

        setFollowButton()
        binding.idolFollowButton.setOnClickListener(FollowClickListener(this))

        binding.refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The swipe indicator is cleared at once; progress is shown by the page's own
                // progressbar that fetchFeed turns on.
                if (!isLoading) fetchFeed(true)
                binding.refresh.isRefreshing = false
            }
        })

        progressBarDialog = DialogBuilder.progressbarDialog(requireContext())

        binding.archiveRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // No paging while any fetch is running, so a refresh and a page load never share
                // the placeholder.
                if (isLoading) return

                val layoutManager = binding.archiveRecyclerView.layoutManager as LinearLayoutManager
                val currentTotalItemsCount = layoutManager.findLastVisibleItemPosition()
                // Pages only from the very end and only once at least 50 rows are held. With 50
                // rows and last visible position 49, the check 49 >= 49 passes and the placeholder
                // goes in at position 50.
                if (currentTotalItemsCount >= layoutManager.itemCount - 1 && !infiniteLoading && scheduleLogArrayList.size >= 50) {
                    infinitePosition = currentTotalItemsCount
                    infiniteLoading = true
                    // The null row makes the adapter show a loading item; fetchFeed(false) removes
                    // it again on both success and failure.
                    scheduleLogArrayList.add(null)
                    scheduleLogAdapter.notifyItemInserted(infinitePosition + 1)
                    fetchFeed(false)
                }
            }
        })

        fetchFeed(true)

        // One-shot layout pass that grows the scroll view's bottom margin by the bottom bar's
        // height so content is not hidden behind it. The listener is removed on its first run so
        // the margin is not added again.
        binding.bottomLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val params = binding.scrollView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + binding.bottomLayout.height)
                binding.scrollView.layoutParams = params
                binding.bottomLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        updateObserver.observe(requireContext()) {
            // Events can arrive after detaching, when binding views and requireContext are no
            // longer usable.
            if (!isAdded) return@observe
            when (it.type) {
                UpdateEventType.RESERVE -> {
                    fetchFeed(true)
                }
                UpdateEventType.LIVE_END -> {
                    floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    // The blocking dialog is dismissed by the log result handler or by
                    // showErrorMessage.
                    progressBarDialog.show()
                    fetchFeed(true)
                }
                UpdateEventType.YELL_COMMENT_DELETE -> {
                    // Events without extras are ignored.
                    val args = it.intent.extras ?: return@observe
                    val manageId = args.getInt("keyManageId")
                    deleteYellComment(manageId)
                }
                UpdateEventType.INTEREST -> {
                    fetchFeed(true)
                }
                UpdateEventType.FLOATING_FETCH -> {
                    val args = it.intent.extras ?: return@observe
                    val item = args.getSerializable("keyFloatingFetchItem") as ScheduleItem
                    // Matches only BODY rows by id, because a HEADER row carries the same item. An
                    // id that is not in the feed is ignored.
                    val i = stateList.indexOfFirst { state -> state.type == RecyclerType.BODY && state.item?.id == item.id }
                    if (i == -1) return@observe
                    stateList[i].item = item
                    scheduleFeedAdapter.notifyItemChanged(i)
                }
                UpdateEventType.LIVE_PURCHASE -> {
                    fetchFeed(true)
                }
                else -> {
                }
            }
        }

        // The behavior is attached last and starts hidden; floatingCreated expands it once a panel
        // fragment exists.
        floatingBehavior = BottomSheetBehavior.from(binding.floatingLayout)
        floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Tracks the screen only when the last visibility hint was true.
        if (isVisibleToUser) {
            FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_idol_detail))
        }
    }

    override fun onDetach() {
        super.onDetach()
        updateObserver.dispose()
    }

    override fun onDestroyView() {
        // The view has already left the window here, so the listener comes off the window's observer.
        scrollChangedListener?.let { requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The stored flag is read later in onStart.
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onScheduleClick(item: ScheduleItem) {
        // If the panel is already hidden, the new fragment replaces the frame at once. Otherwise
        // the panel is hidden first, and the swap happens in the callback when it reports HIDDEN.
        // Clearing fragment makes the swap run once, even though the callback stays installed and
        // fires on later hides.
        var fragment: Fragment? = FloatingFragmentBuilder().builder(item = item, isNotifiedResult = false, viewInput = this)
        if (floatingBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            fragment?.let {
                fragmentManager?.beginTransaction()?.replace(R.id.floatingFrame, it)?.commit()
                fragment = null
            }
        } else {
            floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            floatingBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        fragment?.let {
                            fragmentManager?.beginTransaction()?.replace(R.id.floatingFrame, it)?.commit()
                            fragment = null
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    override fun onScheduleLogClick(item: ScheduleItem) {
        // Opens the yell screen for the log item's id.
        val intent = YellActivityBuilder().build(requireContext(), item.id)
        requireContext().startActivity(intent)
    }

    override fun floatingCreated() {
        // Called by the floating fragment once it is created, which expands the panel that
        // onScheduleClick filled.
        floatingBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun dismissFloating() {
        floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun dismiss() {
        // Pops the back stack when it has entries; otherwise finishes the hosting activity.
        if (fragmentManager != null && fragmentManager!!.backStackEntryCount > 0) {
            fragmentManager?.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    companion object {

        fun newInstance(item: Profile): IdolDetailFragment {
            val arguments = Bundle()
            // Stored under the same "profile" key that onCreateView reads.
            arguments.putSerializable("profile", item)
            val fragment = IdolDetailFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * With isRefresh true, it clears both lists and loads the profile, the feed and the first log
     * page. With false, it loads only the next log page. The callbacks are independent, and the
     * order in which they arrive is not fixed by this code.
     */
    private fun fetchFeed(isRefresh: Boolean) {
        isLoading = true

        if (isRefresh) {
            binding.progressbar.visibility = View.VISIBLE
            infinitePosition = 0
            infiniteLoading = false
            // New list objects are created, so the adapters rebuilt in the callbacks bind only
            // fresh data.
            scheduleLogArrayList = arrayListOf()
            stateList = arrayListOf()

            // The user detail is fetched only when a token is present; otherwise the argument
            // profile stays on screen.
            AccessToken.current?.authenticationToken?.let {
                userUseCase.fetchUserDetail(profile.userId) { result ->
                    if (result.isSuccess && isAdded) {
                        profile = result.getOrThrow().user.profile
                        binding.profile = profile
                        setProfile()
                        setFollowButton()
                        // Reapplies share button visibility because setProfile runs again with the
                        // newly fetched profile.
                        binding.idolShareButton.visibility = if (profile.shareUrl != null) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        if (isAdded) showErrorMessage(result.exceptionOrNull() as APIError)
                    }
                }
            }

            // Builds stateList from the fetched schedule feed.
            scheduleFeedUseCase.fetchScheduleFeed(profile.userId) { result ->
                if (result.isSuccess) {
                    val items = result.getOrThrow()
                    if (items.items.isNotEmpty()) {
                        var nextDay: String? = null
                        for (i in items.items.indices) {
                            // Each item's local start day, as yyyyMMdd, is compared with the
                            // previous one. Three items on day A and one on day B give HEADER, A1,
                            // A2, A3, HEADER, B1.
                            val nowDay = CoreUtility.dateFormat(CoreUtility.changeLocalTime(items.items[i].startTime), "yyyyMMdd")
                            if (nextDay != nowDay) {
                                stateList.add(RecyclerState(RecyclerType.HEADER, items.items[i]))
                                nextDay = nowDay
                            }
                            stateList.add(RecyclerState(RecyclerType.BODY, items.items[i]))
                        }
                    } else {
                        stateList.add(RecyclerState(RecyclerType.EMPTY, null))
                    }
                } else {
                    showErrorMessage(result.exceptionOrNull() as APIError)
                }
                // The adapter is rebuilt on every refresh, but only while the fragment is still
                // attached.
                if (isAdded) {
                    scheduleFeedAdapter = ScheduleFeedAdapter(stateList, ScheduleType.FAN_IDOL_DETAIL, requireContext())
                    binding.scheduleRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    binding.scheduleRecyclerView.adapter = scheduleFeedAdapter
                    scheduleFeedAdapter.setListener(this)
                }
            }
        }

        // Runs on both paths; isRefresh is passed through to the use case.
        scheduleFeedUseCase.fetchScheduleLog(isRefresh, profile.userId) { result ->
            isLoading = false
            if (result.isSuccess) {
                val feedList = result.getOrThrow()
                if (isRefresh) {
                    scheduleLogArrayList.addAll(feedList.items)
                    if (isAdded) {
                        scheduleLogAdapter = ScheduleLogAdapter(scheduleLogArrayList as List<ScheduleItem>, requireContext())
                        binding.archiveRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                        binding.archiveRecyclerView.adapter = scheduleLogAdapter
                        scheduleLogAdapter.setListener(this)
                    }
                } else {
                    isLoading = false
                    // Drops the null placeholder; the removal position matches the insertion at
                    // infinitePosition + 1.
                    scheduleLogArrayList.removeAt(scheduleLogArrayList.size - 1)
                    scheduleLogAdapter.notifyItemRemoved(infinitePosition + 1)
                    if (feedList.items.isNotEmpty()) {
                        // Measured after the placeholder is removed: 50 rows plus a page of 20
                        // notify the inserted range starting at 50 with a count of 20.
                        val insertStart = scheduleLogArrayList.size
                        scheduleLogArrayList.addAll(feedList.items)
                        scheduleLogAdapter.notifyItemRangeInserted(insertStart, feedList.items.size)
                        infiniteLoading = false
                    } else {
                        // An empty page leaves the flag set, so the scroll listener stops
                        // requesting more.
                        infiniteLoading = true
                    }
                }
                if (isAdded) {
                    binding.progressbar.visibility = View.GONE
                    progressBarDialog.dismiss()
                }
            } else {
                if (!isRefresh) {
                    // On a failed page load, removes the placeholder if it is still last and
                    // clears infiniteLoading so that a later scroll can retry.
                    if (scheduleLogArrayList.isNotEmpty() && scheduleLogArrayList.last() == null) {
                        scheduleLogArrayList.removeAt(scheduleLogArrayList.size - 1)
                        scheduleLogAdapter.notifyItemRemoved(scheduleLogArrayList.size)
                    }
                    infiniteLoading = false
                }
                showErrorMessage(result.exceptionOrNull() as APIError)
            }
        }
    }

    fun showErrorMessage(error: APIError) {
        // Clears the loading flag and the blocking dialog even when no error dialog can be shown.
        isLoading = false
        progressBarDialog.dismiss()
        // The dialog and view updates only happen while an activity is attached.
        if (!isDetached && activity != null) {
            InternalUtility.errorDialog(error, requireContext()).show()
            binding.progressbar.visibility = View.GONE
        }
    }

    private fun showWait(item: ScheduleItem) {
        // Builds the audience stream intent for the item and starts it.
        val intent = AudienceStreamBuilder().build(requireContext(), item)
        requireContext().startActivity(intent)
    }

    /**
     * Set Follow Button
     */
    fun setFollowButton() {
        // A null followFlag is treated as not followed.
        if (profile.followFlag == true) {
            binding.idolFollowButton.background = CoreUtility.backgroundDrawable(requireContext(), R.color.white, 6F, 1, R.color.subBlack)
            binding.idolFollowButton.text = getString(R.string.following)
            binding.idolFollowButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.subBlack))
        } else {
            binding.idolFollowButton.background = CoreUtility.backgroundDrawable(requireContext(), R.color.green, 6F)
            binding.idolFollowButton.text = getString(R.string.to_follow)
            binding.idolFollowButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Delete Comment Item
     */
    private fun deleteYellComment(manageId: Int) {
        // Finds the last row whose id equals manageId and returns if there is none. A null
        // commentCount stays null.
        val commentIndex = scheduleLogArrayList.mapIndexed { index, item -> if (item != null && item.id == manageId) index else null }.findLast { it != null } ?: return
        var decrementCount = scheduleLogArrayList[commentIndex]?.commentCount
        if (decrementCount != null) decrementCount -= 1
        scheduleLogArrayList[commentIndex]?.commentCount = decrementCount
        // Redraws every row, since only one row's count changed in place.
        scheduleLogAdapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun setProfile() {
        // Set Toolbar Title
        binding.toolbar.findViewById<TextView>(R.id.title).text = profile.name

        // Without a cover, a placeholder shape is shown with the half gradient; with one, the
        // image is loaded and the full gradient is shown.
        if (profile.coverMedia == null) {
            binding.coverImageView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_ranking_background)
            binding.gradeImageView.visibility = View.GONE
            binding.gradeHalfImageView.visibility = View.VISIBLE
        } else {
            binding.coverImageView.imageUrl(profile.coverMedia?.url)
            binding.gradeImageView.visibility = View.VISIBLE
            binding.gradeHalfImageView.visibility = View.GONE
        }

        // Ranks 1 to 3 show their own badge with the rank text. Other ranks hide all badges and
        // the text. A null rank leaves these views as the layout set them.
        profile.rank?.toInt()?.let {
            binding.rankingTextView.text = "${it}位"
            when (it) {
                1 -> {
                    binding.firstRankImageView.visibility = View.VISIBLE
                    binding.rankingTextView.visibility = View.VISIBLE
                }
                2 -> {
                    binding.secondRankImageView.visibility = View.VISIBLE
                    binding.rankingTextView.visibility = View.VISIBLE
                }
                3 -> {
                    binding.thirdRankImageView.visibility = View.VISIBLE
                    binding.rankingTextView.visibility = View.VISIBLE
                }
                else -> {
                    binding.firstRankImageView.visibility = View.INVISIBLE
                    binding.secondRankImageView.visibility = View.INVISIBLE
                    binding.thirdRankImageView.visibility = View.INVISIBLE
                    binding.rankingTextView.visibility = View.INVISIBLE
                }
            }
        }

        // The group name is shown only when it differs from the idol's name.
        binding.groupNameTextView.visibility = if (profile.groupName != profile.name) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (profile.shareUrl != null) {
            binding.idolShareButton.visibility = View.VISIBLE
            binding.idolShareButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                // The encoded share URL and the message string are put into the query of a web
                // share page.
                intent.data = Uri.parse("https://twitter.com/share?url=" +
                        Uri.encode(profile.shareUrl) + "&text=" + getString(R.string.idol_detail_twitter_message))
                // If no app can handle the intent, the exception is caught and the click does
                // nothing.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        } else {
            binding.idolShareButton.visibility = View.GONE
        }

        profile.aboutMe?.let {
            val spannable = CoreUtility.setSpannableString(it)
            // The movement method lets links in the spannable text respond to taps.
            binding.aboutMeTextView.movementMethod = MutableLinkMovementMethod()
            binding.aboutMeTextView.setText(spannable, BufferType.SPANNABLE)

            binding.aboutMeTextView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Cut the text after the fifth line and append the "see all" label
                    if (binding.aboutMeTextView.lineCount > 5) {
                        // getLineEnd(4) is the end of the fifth line. If it is 180, the first 172
                        // characters are kept and the see-all label is appended. maxOf keeps the
                        // cut at 0 or more when that end is below 8.
                        val lineIndex = binding.aboutMeTextView.getLayout().getLineEnd(4)
                        val abstract = binding.aboutMeTextView.text.subSequence(0, maxOf(0, lineIndex - 8)).toString() + getString(R.string.idol_detail_see_all)
                        val spannableString = CoreUtility.setSpannableString(abstract)
                        binding.aboutMeTextView.setText(spannableString, BufferType.SPANNABLE)
                    }
                    // Removed after the first layout so that the shortened text is not shortened
                    // again on later layouts.
                    binding.aboutMeTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // The click listener receives the full, untruncated spannable, not the shortened one.
            binding.aboutMeTextView.setOnClickListener(AboutMeClickListener(spannable, this))
        }
    }

    override fun onBackPressed() {
        // With the panel hidden, back finishes the activity without popping the back stack, unlike
        // the toolbar button; otherwise it only hides the panel.
        if (floatingBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) activity?.finish() else floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
