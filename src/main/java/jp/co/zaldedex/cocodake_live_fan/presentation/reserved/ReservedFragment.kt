/*
 * Shows a two-row list: a header row holding the reserved schedule feed and a body row holding
 * interest schedules that are not already reserved. A refresh runs the reserved request first, and
 * that request's success callback starts the interest request, which filters against the reserved
 * result. Two loading flags span both requests and block pull-to-refresh until they finish. An
 * UpdateObserver registered in onCreateView triggers a refetch or patches one body item, and
 * onDetach disposes it. Taps either open the audience stream or hand a floating fragment to the
 * optional root.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.reserved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentReservedBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream.AudienceStreamBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragmentBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingViewInput
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootViewInPut
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateObserver
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeed
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

/**
 * rootFragment may be null, and then every floating show, hide and created call becomes a no-op.
 */
class ReservedFragment(private val rootFragment: RootViewInPut? = null) :
    Fragment(), ReservedFragmentViewInput, FloatingViewInput {
    private lateinit var binding: FragmentReservedBinding
    private lateinit var reservedAdapter: ReservedFragmentAdapter
    private val scheduleFeedUseCase = ScheduleFeedUseCase()
    /**
     * Fetch callbacks look up the header and body rows here by type, store the feeds on them, and
     * then notify the adapter at that index.
     */
    private var stateList: ArrayList<ReservedRecyclerState> = arrayListOf()
    /**
     * Both flags are set together in fetchFeed, and pull-to-refresh only starts a fetch when both
     * are false.
     */
    private var isReservedLoading = false
    private var isScheduleLoading = false
    /**
     * Set through setUserVisibleHint and read in onStart, which decides whether to track the
     * screen and fetch.
     */
    private var isVisibleToUser = false
    private val updateObserver: UpdateObserver by lazy { UpdateObserver() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentReservedBinding.inflate(inflater, container, false)

        binding.toolbar.findViewById<TextView>(R.id.title).text =
            getString(R.string.menu_title_reserved)
        binding.toolbar.findViewById<ImageView>(R.id.backButton).visibility = View.GONE

        // Rows are seeded only while the list is empty, so a recreated view keeps the feeds
        // already loaded, and the list starts as header at index 0 and body at index 1.
        if (stateList.isEmpty()) {
            stateList.add(ReservedRecyclerState(RecyclerType.HEADER, null))
            stateList.add(ReservedRecyclerState(RecyclerType.BODY, null))
        }

        reservedAdapter = ReservedFragmentAdapter(this, stateList, requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = reservedAdapter

        binding.refreshLayout.setOnRefreshListener {
            if (!isReservedLoading && !isScheduleLoading) fetchFeed()
            // The swipe spinner stops at once, and the progress bar shown by fetchFeed indicates
            // the loading state instead.
            binding.refreshLayout.isRefreshing = false
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change hides the floating view, including the change back to
                // idle.
                rootFragment?.floatingHide()
            }
        })

        updateObserver.observe(requireContext()) {
            // Events that arrive while the fragment is not added are dropped, because the handlers
            // below touch the adapter and start fetches.
            if (!isAdded) return@observe
            when (it.type) {
                UpdateEventType.LIVE_END -> {
                    rootFragment?.floatingHide()
                    fetchFeed()
                }

                UpdateEventType.FLOATING_FETCH -> {
                    // An event without extras is ignored.
                    val extras = it.intent.extras ?: return@observe
                    val item =
                        extras.getSerializable("keyFloatingFetchItem") as ScheduleItem
                    // Finds the first body row whose item id equals the received item's id, and
                    // when there is no match (-1) nothing is updated.
                    val firstIndex =
                        reservedAdapter.stateList.indexOfFirst { state -> state.type == RecyclerType.BODY && state.item?.id == item.id }
                    if (firstIndex != -1) {
                        reservedAdapter.stateList[firstIndex].item = item
                        reservedAdapter.scheduleAdapter?.notifyItemChanged(firstIndex)
                    }
                }

                else -> {}
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // When child fragments exist, the visibility hint goes only to the last one, and this
        // fragment neither tracks nor fetches; otherwise both happen only while visible.
        val fragmentList = childFragmentManager.fragments
        if (fragmentList.count() > 0) {
            fragmentList[fragmentList.count() - 1].userVisibleHint = isVisibleToUser
        } else {
            if (isVisibleToUser) {
                FATrackingManager.sendScreenTracking(
                    requireContext(),
                    getString(R.string.screen_name_reserved),
                )
                fetchFeed()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the observation that onCreateView registered.
        updateObserver.dispose()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Both loading flags are raised before the request, and on success the interest fetch is
     * chained, so the progress bar stays visible until that second callback hides it.
     */
    private fun fetchFeed() {
        binding.progressbar.visibility = View.VISIBLE
        isReservedLoading = true
        isScheduleLoading = true
        scheduleFeedUseCase.fetchReservedFeed(null) {
            val headerIndex = stateList.indexOfFirst { it.type == RecyclerType.HEADER }
            if (it.isSuccess) {
                val result = it.getOrThrow()
                // The header always takes the latest reserved result, even when it is empty.
                if (headerIndex != -1) {
                    stateList[headerIndex].scheduleFeed = result
                    reservedAdapter.notifyItemChanged(headerIndex)
                }
                fetchInterestFeed(result)
            } else {
                // The failure is cast to APIError so that the error dialog can be built from it.
                val error = it.exceptionOrNull() as APIError
                showErrorMessage(error)
                // The interest feed is not fetched, so end its loading state here
                isScheduleLoading = false
                binding.progressbar.visibility = View.GONE
            }
            // The reserved flag is cleared on both paths, while isScheduleLoading keeps refresh
            // blocked until the interest callback ends.
            isReservedLoading = false
        }
    }

    /**
     * Body rows get interest items minus those whose id appears in reservedFeed; for example,
     * reserved ids {1,2} and interest ids {2,3,4} give a body feed of {3,4}, while interest ids
     * {1,2} leave the body feed null.
     */
    private fun fetchInterestFeed(reservedFeed: ScheduleFeed) {
        scheduleFeedUseCase.fetchInterestFeed(null) {
            val bodyIndex = stateList.indexOfFirst { it.type == RecyclerType.BODY }
            if (it.isSuccess) {
                val result = it.getOrThrow()
                // An empty interest result clears the body row, and the loading state still ends
                // below.
                if (bodyIndex != -1) {
                    // Skip items that are already in the reserved feed
                    val filteredItems = mutableListOf<ScheduleItem>()
                    // Each interest item is compared against every reserved item by id, and the
                    // original order is kept.
                    result.items.forEach { item ->
                        if (reservedFeed.items.none { it.id == item.id }) filteredItems.add(item)
                    }
                    if (filteredItems.isEmpty()) {
                        stateList[bodyIndex].scheduleFeed = null
                    } else {
                        stateList[bodyIndex].scheduleFeed = ScheduleFeed(filteredItems)
                    }
                    reservedAdapter.notifyItemChanged(bodyIndex)
                }
            } else {
                val error = it.exceptionOrNull() as APIError
                showErrorMessage(error)
            }
            isScheduleLoading = false
            // Whether it succeeded or failed, the interest callback is what ends the combined
            // loading state.
            binding.progressbar.visibility = View.GONE
        }
    }

    private fun showErrorMessage(error: APIError) {
        // A detached fragment has no context for the dialog, so the error is dropped.
        if (!isAdded) return
        InternalUtility.errorDialog(error, requireContext()).show()
    }

    override fun onReservedClick(item: ScheduleItem) {
        if (!isAdded) return
        // Opens the audience stream activity built for the tapped reserved item.
        requireContext().startActivity(
            AudienceStreamBuilder().build(requireContext(), item)
        )
    }

    override fun onScheduleClick(item: ScheduleItem) {
        // This fragment is passed as the floating fragment's callback target, so floatingCreated
        // and dismissFloating below are routed back to the root.
        val floatingFragment = FloatingFragmentBuilder().builder(item, false, this)
        rootFragment?.showFloating(floatingFragment)
    }

    /**
     * Only forwards to the root, and does nothing when there is none.
     */
    override fun floatingCreated() {
        rootFragment?.floatingCreated()
    }

    override fun dismissFloating() {
        rootFragment?.floatingHide()
    }
}
