/*
 * Shows a home feed as one vertical list whose rows start as a fixed skeleton of HomeRecyclerState
 * entries and are then filled in or removed as each use case's callback returns. fetchFeed
 * rebuilds the skeleton and a new HomeAdapter, then starts the notice, banner, winning, reserved,
 * schedule and ranking requests; each callback finds its row by type, writes into the shared
 * stateList and notifies the adapter. A Handler-posted runnable steps the banner carousel every
 * five seconds, paused and resumed by list scrolls, refreshes and setBannerStop. UpdateObserver
 * events for the selected category trigger refetches or patch single schedule items, and row taps
 * open web pages, floating panels, detail screens or the full schedule.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentHomeBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream.AudienceStreamBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragmentBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingViewInput
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootViewInPut
import jp.co.zaldedex.cocodake_live_fan.presentation.schedule.ScheduleFragment
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.HomeRecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFetchType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateObserver
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.notice.NoticeUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeed
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity

/**
 * category is passed to every feed request and must equal AccessToken.selectedCategory for update
 * events to be handled; when rootFragment is null, every floating-panel call through it does
 * nothing.
 */
class HomeFragment(
    private val category: Int = 1,
    private val rootFragment: RootViewInPut? = null,
) : Fragment(), HomeFragmentViewInput, FloatingViewInput {

    private lateinit var binding: FragmentHomeBinding
    /**
     * Assigned in fetchFeed, first called from onCreateView, and replaced on every refetch, so it
     * always wraps the current stateList.
     */
    private lateinit var homeAdapter: HomeAdapter
    private lateinit var progressBarDialog: Dialog

    private val noticeUseCase = NoticeUseCase()
    private val bannerUseCase = BannerUseCase()
    private val scheduleFeedUseCase = ScheduleFeedUseCase()

    private val liveUseCase = LiveUseCase()

    /**
     * Shared by reference with homeAdapter; callbacks mutate it by index and then send the
     * matching notify call, so both must stay in step.
     */
    private var stateList = arrayListOf<HomeRecyclerState>()
    /**
     * Mirrors the last setUserVisibleHint value; it gates screen tracking, FLOATING_FETCH handling
     * and error dialogs.
     */
    private var isVisibleToUser = false
    /**
     * Index of the banner page the next auto-scroll step goes to; reset to 0 on every fetchFeed.
     */
    private var bannerPosition = 0
    private val updateObserver by lazy { UpdateObserver() }
    /**
     * 5 × 1000 ms = 5000 ms between carousel steps.
     */
    private val bannerDuration = DateUtils.SECOND_IN_MILLIS * 5
    private var handler = Handler()
    /**
     * A single runnable instance, so removeCallbacks(runnable) cancels whatever step is pending;
     * every outside postDelayed is preceded by that call, leaving at most one step queued.
     */
    private val runnable = Runnable {
        bannerAutoScroll()
    }

    /**
     * Code of the last error dialog shown, used to suppress repeats; 0 after each fetchFeed, so
     * the first error of a new load is shown.
     */
    private var errorCode = 0

    /**
     * Last non-empty NEXT_DAY feed, handed to ScheduleFragment by onAllSeeClick; null until one
     * has loaded.
     */
    private var scheduleFeedAll: ScheduleFeed? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        progressBarDialog =
            DialogBuilder.progressbarDialog(requireContext())

        // A pull-to-refresh stops the carousel, then rebuilds the whole list; the swipe spinner is
        // cleared at once because loading is shown by binding.progressbar instead.
        binding.refresh.setOnRefreshListener {
            handler.removeCallbacks(runnable)
            fetchFeed()
            binding.refresh.isRefreshing = false
        }

        fetchFeed()

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change of scroll state hides the floating panel.
                rootFragment?.floatingHide()

                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // Position 0 is the top row of the list. Once it is scrolled out of view, the
                // carousel is paused and the banner list is held on bannerPosition.
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    handler.removeCallbacks(runnable)
                    homeAdapter.bannerRecyclerView?.scrollToPosition(bannerPosition)
                } else {
                    // Back at the top and idle, the chain restarts from the current bannerPosition
                    // after one full interval.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (homeAdapter.bannerRecyclerView != null) {
                            homeAdapter.bannerRecyclerView?.scrollToPosition(bannerPosition)
                        }
                        handler.removeCallbacks(runnable)
                        handler.postDelayed(runnable, bannerDuration)
                    }
                }

                // Pull-to-refresh is turned off from the start of a drag until the list is idle
                // again; SETTLING leaves it as it was.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.refresh.isEnabled = false
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.refresh.isEnabled = true
                }
            }
        })

        updateObserver.observe(context = requireContext()) {
            // Events are ignored when the fragment is detached or another category is selected.
            if (!isAdded) return@observe
            if (category != AccessToken.selectedCategory) return@observe

            when (it.type) {
                UpdateEventType.RESERVE -> {
                    fetchFeed()
                }
                UpdateEventType.LIVE_END -> {
                    rootFragment?.floatingHide()
                    // This blocking dialog is dismissed by the ranking callback at the end of
                    // fetchFeed or by showErrorMessage.
                    progressBarDialog.show()
                    fetchFeed()
                }
                UpdateEventType.NOT_SCHEDULE->{
                    rootFragment?.floatingHide()
                    // Refetches only the today and next-day feeds; the other rows keep their data.
                    fetchScheduleFeed()
                }
                UpdateEventType.FLOATING_FETCH -> {
                    // Only handled while visible. The item replaces the entry with the same id in
                    // the today list first, else in the next-day list, and only that cell is
                    // rebound; an id in neither list is ignored.
                    if (!isVisibleToUser) return@observe
                    val extras = it.intent.extras ?: return@observe
                    val item = extras.getSerializable("keyFloatingFetchItem") as ScheduleItem

                    val todayIndex = homeAdapter.scheduleTodayList.indexOfFirst { today ->
                        today.id == item.id
                    }
                    if (todayIndex != -1) {
                        homeAdapter.scheduleTodayList[todayIndex] = item
                        homeAdapter.scheduleTodayAdapter?.notifyItemChanged(todayIndex)
                    } else {
                        val nextIndex = homeAdapter.scheduleNextDayList.indexOfFirst { next ->
                            next.id == item.id
                        }

                        if (nextIndex != -1) {
                            homeAdapter.scheduleNextDayList[nextIndex] = item
                            homeAdapter.scheduleNextDayAdapter?.notifyItemChanged(nextIndex)
                        }
                    }
                }
                else -> {}
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // If child fragments exist, the visibility hint is forwarded to the last one added instead
        // of tracking this screen.
        if (childFragmentManager.fragments.size > 0) {
            childFragmentManager.fragments[childFragmentManager.fragments.size - 1].setUserVisibleHint(
                isVisibleToUser
            )
        } else {
            if (isVisibleToUser) {
                FATrackingManager.sendScreenTracking(
                    requireContext(),
                    getString(R.string.screen_name_home)
                )
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only records the flag; nothing is refetched or restarted here.
        this.isVisibleToUser = isVisibleToUser

    }

    override fun onDetach() {
        super.onDetach()
        // Stops event delivery and cancels any pending banner step, so neither runs against a
        // detached fragment.
        updateObserver.dispose()
        handler.removeCallbacks(runnable)
    }

    private fun fetchFeed() {
        binding.progressbar.visibility = View.VISIBLE
        bannerPosition = 0
        errorCode = 0
        // A new list, so the adapter from the previous load never shares rows with this one.
        stateList = arrayListOf()
        // The skeleton has 12 rows in this order: notice, banner, winning, reserved title and row,
        // today title and row, next-day title and row, ranking title, ranking top and ranking
        // items. Callbacks look up their row by type rather than fixed position, because removals
        // by other callbacks shift indices.
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.NOTICE))
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.BANNER))
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.WINNING))
        stateList.add(
            HomeRecyclerState(
                type = HomeRecyclerType.SECTION_TITLE,
                sectionType = HomeRecyclerType.RESERVED
            )
        )
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.RESERVED))
        stateList.add(
            HomeRecyclerState(
                type = HomeRecyclerType.SECTION_TITLE,
                sectionType = HomeRecyclerType.TODAY
            )
        )
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.TODAY))
        stateList.add(
            HomeRecyclerState(
                type = HomeRecyclerType.SECTION_TITLE,
                sectionType = HomeRecyclerType.NEXT_DAY
            )
        )
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.NEXT_DAY))
        stateList.add(
            HomeRecyclerState(
                type = HomeRecyclerType.SECTION_TITLE,
                sectionType = HomeRecyclerType.RANKING_TOP
            )
        )
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.RANKING_TOP))
        stateList.add(HomeRecyclerState(type = HomeRecyclerType.RANKING_ITEM))
        // A new adapter for every load, so cached views and child adapters from the previous load
        // are dropped.
        homeAdapter = HomeAdapter(
            this,
            stateList,
            requireContext()
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = homeAdapter
        binding.recyclerView.isFocusable = false

        noticeUseCase.fetch { response ->

            val index = stateList.indexOfFirst {
                it.type == HomeRecyclerType.NOTICE
            }

            // A notice failure only drops the row; no error dialog is shown.
            if (index != -1) {
                if (response.isSuccess) {
                    val notice = response.getOrThrow()
                    stateList[index].notice = notice
                    homeAdapter.notifyItemChanged(index)
                } else {
                    stateList.removeAt(index)
                    homeAdapter.notifyItemRemoved(index)
                }
            }
        }

        bannerUseCase.fetch(category) { response ->
            val index = stateList.indexOfFirst {
                it.type == HomeRecyclerType.BANNER
            }

            if (index != -1) {
                if (response.isSuccess) {
                    val bannerFeed = response.getOrThrow()
                    stateList[index].bannerFeed = bannerFeed
                    homeAdapter.notifyItemChanged(index)
                    // After the banner fills, the list jumps back to the top row.
                    binding.recyclerView.scrollToPosition(0)
                } else {
                    stateList.removeAt(index)
                    homeAdapter.notifyItemRemoved(index)
                }
            }

            // Auto-scroll is started only after a successful banner load, in place of any chain
            // already running. A failed load reports its error even when the banner row is
            // already gone.
            if (response.isSuccess) {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, bannerDuration)
            } else {
                showErrorMessage(response.exceptionOrNull() as APIError)
            }

        }

        // An empty winning feed removes only its row, since it has no section title. A failed
        // request shows an error and leaves the empty row in place.
        scheduleFeedUseCase.fetchWinningFeed(category) { response ->
            val index = stateList.indexOfFirst {
                it.type == HomeRecyclerType.WINNING
            }

            if (response.isSuccess) {
                if (index != -1) {
                    val scheduleFeed = response.getOrThrow()
                    if (scheduleFeed.items.isNotEmpty()) {
                        stateList[index].scheduleFeed = scheduleFeed
                        homeAdapter.notifyItemChanged(index)
                    } else {
                        stateList.removeAt(index)
                        homeAdapter.notifyItemRemoved(index)
                    }
                }
            } else {
                val error = response.exceptionOrNull() as APIError
                showErrorMessage(error)
            }
        }

        scheduleFeedUseCase.fetchReservedFeed(category) { response ->
            val index = stateList.indexOfFirst {
                it.type == HomeRecyclerType.RESERVED
            }

            if (response.isSuccess) {
                val scheduleFeed = response.getOrThrow()
                // An empty reserved feed removes the row and then its section title. The title is
                // looked up again after the first removal because positions have shifted.
                if (index != -1) {
                    if (scheduleFeed.items.isNotEmpty()) {
                        stateList[index].scheduleFeed = scheduleFeed
                        homeAdapter.notifyItemChanged(index)
                    } else {
                        stateList.removeAt(index)
                        homeAdapter.notifyItemRemoved(index)
                        val titleIndex = stateList.indexOfFirst {
                            it.type == HomeRecyclerType.SECTION_TITLE &&
                                    it.sectionType == HomeRecyclerType.RESERVED
                        }
                        if (titleIndex != -1) {
                            stateList.removeAt(titleIndex)
                            homeAdapter.notifyItemRemoved(titleIndex)
                        }
                    }
                }
            } else {
                val error = response.exceptionOrNull() as APIError
                showErrorMessage(error)
            }
        }

        // Today and next-day rows are filled by the same routine that NOT_SCHEDULE events use.
        fetchScheduleFeed()

        liveUseCase.fetchLiveRanking(isRefresh = true, category = category) { response ->
            val rankingTitleIndex = stateList.indexOfFirst {
                it.type == HomeRecyclerType.SECTION_TITLE &&
                        it.sectionType == HomeRecyclerType.RANKING_TOP
            }

            val rankingTopIndex = stateList.indexOfFirst {
                it.type == HomeRecyclerType.RANKING_TOP
            }

            val rankingItemIndex = stateList.indexOfFirst {
                it.type == HomeRecyclerType.RANKING_ITEM
            }

            if (response.isSuccess) {
                val liveRanking = response.getOrThrow()
                // All three ranking rows must still exist; otherwise a successful response changes
                // nothing.
                if (rankingTitleIndex != -1 && rankingTopIndex != -1 && rankingItemIndex != -1) {
                    if (liveRanking.items.isNotEmpty()) {
                        // The ranking is shown only with at least 10 items. For example, 9 items
                        // remove the title, top and item rows, just as an empty list does.
                        if (liveRanking.items.size > 9) {
                            stateList[rankingTopIndex].liveRanking = liveRanking
                            stateList[rankingItemIndex].liveRanking = liveRanking
                            homeAdapter.notifyItemChanged(rankingTopIndex)
                            homeAdapter.notifyItemChanged(rankingItemIndex)
                        } else {
                            // Rows are removed from the highest index down (item, top, title), so
                            // each lower index is still valid when it is removed.
                            stateList.removeAt(rankingItemIndex)
                            stateList.removeAt(rankingTopIndex)
                            stateList.removeAt(rankingTitleIndex)
                            homeAdapter.notifyItemRemoved(rankingItemIndex)
                            homeAdapter.notifyItemRemoved(rankingTitleIndex)
                            homeAdapter.notifyItemRemoved(rankingTitleIndex)
                        }
                    } else {
                        stateList.removeAt(rankingItemIndex)
                        stateList.removeAt(rankingTopIndex)
                        stateList.removeAt(rankingTitleIndex)
                        homeAdapter.notifyItemRemoved(rankingItemIndex)
                        homeAdapter.notifyItemRemoved(rankingTitleIndex)
                        homeAdapter.notifyItemRemoved(rankingTitleIndex)
                    }
                }
            } else {
                val error = response.exceptionOrNull() as APIError
                showErrorMessage(error)
            }

            // The ranking callback is where the first-load indicators are cleared, whether it
            // succeeded or failed.
            binding.progressbar.visibility = View.GONE
            progressBarDialog.dismiss()
        }
    }

    private fun fetchScheduleFeed() {
        binding.progressbar.visibility = View.VISIBLE

        // An empty today or next-day feed leaves its row and title in place with no data; only a
        // non-empty feed is written in.
        scheduleFeedUseCase.fetchTodayFeed(category) { response ->
            val index = stateList.indexOfFirst {
                it.type == HomeRecyclerType.TODAY
            }
            if (response.isSuccess) {
                val scheduleFeed = response.getOrThrow()
                if (index != -1) {
                    if (scheduleFeed.items.isNotEmpty()) {
                        stateList[index].scheduleFeed = scheduleFeed
                        homeAdapter.notifyItemChanged(index)
                    }
                }
            } else {
                val error = response.exceptionOrNull() as APIError
                showErrorMessage(error)
            }
        }

        scheduleFeedUseCase.fetchOthersFeed(isRefresh = true, category = category) { response ->
            val index = stateList.indexOfFirst {
                it.type == HomeRecyclerType.NEXT_DAY
            }
            if (response.isSuccess) {
                val scheduleFeed = response.getOrThrow()
                if (index != -1) {
                    if (scheduleFeed.items.isNotEmpty()) {
                        stateList[index].scheduleFeed = scheduleFeed
                        homeAdapter.notifyItemChanged(index)
                        // Kept only when non-empty, so an empty refetch leaves the last loaded
                        // feed for the full schedule screen.
                        scheduleFeedAll = scheduleFeed
                    }
                }
            } else {
                val error = response.exceptionOrNull() as APIError
                showErrorMessage(error)
            }
            // Clears the indicator raised at the start of this routine when the next-day callback
            // returns.
            binding.progressbar.visibility = View.GONE
        }
    }

    private fun showErrorMessage(error: APIError) {
        // The progress dialog is dismissed and the progress bar hidden on every call, even when no
        // dialog is shown.
        progressBarDialog.dismiss()
        if (isAdded) {
            // Three cases show no dialog: error code 1, the fragment not visible, or the same code
            // as the last dialog. For example, two feeds failing with one code in one load produce
            // a single dialog.
            if (error.code == 1) {
                return
            } else if (!isVisibleToUser) {
                return
            } else if (errorCode == error.code) {
                return
            }

            val errorDialog: Dialog = InternalUtility.errorDialog(error, requireContext())
            errorDialog.show()
            errorCode = error.code
        }
        binding.progressbar.visibility = View.GONE
    }

    private fun showWebView(url: String) {
        // Taps arriving after detach are dropped, since requireContext would throw then.
        if (isAdded) {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    /**
     * Each step scrolls to bannerPosition, then advances and reposts until the last page. With 3
     * banners, steps go to 0, 1 and 2, and the chain stops at 2 because 2 == itemCount - 1. It
     * does nothing while the banner list has no view.
     */
    private fun bannerAutoScroll() {
        if (homeAdapter.bannerRecyclerView != null) {
            homeAdapter.bannerRecyclerView?.smoothScrollToPosition(bannerPosition)

            if (bannerPosition != homeAdapter.bannerAdapter.itemCount - 1) {
                bannerPosition += 1
                handler.postDelayed(runnable, bannerDuration)
            }
        }
    }

    //Interface
    override fun onNoticeClick(url: String) {
        showWebView(url)
    }

    override fun onBannerClick(url: String) {
        showWebView(url)
    }

    /**
     * Winning and schedule taps open the same floating panel through rootFragment, with this
     * fragment receiving its callbacks.
     */
    override fun onWinningClick(item: ScheduleItem) {
        val floatingFragment =
            FloatingFragmentBuilder().builder(
                item,
                isNotifiedResult = false,
                viewInput = this
            )
        rootFragment?.showFloating(floatingFragment)
    }

    override fun onReservedClick(item: ScheduleItem) {
        // Reserved lives open the audience stream screen directly rather than a floating panel.
        transitionWaitAudience(item)
    }

    override fun onScheduleClick(item: ScheduleItem, type : ScheduleFetchType) {
        val floatingFragment =
            FloatingFragmentBuilder().builder(
                item,
                isNotifiedResult = false,
                viewInput = this
            )
        rootFragment?.showFloating(floatingFragment)
    }


    override fun onRankingClick(item: LiveRankingItem) {
        val intent = Intent(requireContext(), IdolDetailActivity::class.java)
        // The ranking item's profile is passed to IdolDetailActivity under the "profile" key.
        intent.putExtra("profile", item.profile as Serializable?)
        startActivity(intent)
    }

    override fun onAllSeeClick() {
        rootFragment?.floatingHide()
        // The floating panel is hidden first, then the full schedule replaces R.id.container with
        // a back-stack entry, so Back returns here. It is given the last kept next-day feed, which
        // may be null.
        requireFragmentManager().beginTransaction().addToBackStack(null).replace(
            R.id.container,
            ScheduleFragment.newInstance(scheduleFeedAll, null, category, rootFragment),
            "tagHandlingBackPress"
        ).commit()
    }

    override fun setBannerStop(state: Int) {
        // Cancels the pending step but keeps bannerPosition, so a later restart resumes on the
        // same page.
        handler.removeCallbacks(runnable)
    }

    override fun floatingCreated() {
        // Forwarded so rootFragment learns when the floating panel has been created.
        rootFragment?.floatingCreated()
    }

    override fun dismissFloating() {
        rootFragment?.floatingHide()
    }

    private fun transitionWaitAudience(audienceLive: ScheduleItem) {
        // Skipped when detached. The intent comes from AudienceStreamBuilder for the tapped item
        // and is started from the context.
        if (isAdded) {
            val request = AudienceStreamBuilder().build(requireContext(), audienceLive)
            requireContext().startActivity(request)
        }
    }

}
