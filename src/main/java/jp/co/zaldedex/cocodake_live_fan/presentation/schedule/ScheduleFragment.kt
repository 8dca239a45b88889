/*
 * Shows a category's schedule as a vertical list in which a header row precedes the first item of
 * each new yyyyMMdd date, loaded through ScheduleFeedUseCase. onCreateView reads the arguments,
 * starts the first fetch, and wires up pull-to-refresh, scroll-driven paging and an update
 * observer. fetchOthersFeed then fills stateList, the rows the adapter shows, while scheduleList
 * holds the loaded items and gates paging. A refresh resets the paging state and builds a new
 * adapter, whereas a later page is appended behind a temporary footer row using fine-grained
 * notify calls. Item taps and back presses are passed to rootFragment to show, hide or pop the
 * floating view.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentScheduleBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragmentBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingViewInput
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootViewInPut
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateObserver
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeed
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener
import jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule.RecyclerState
import jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule.ScheduleFeedAdapter
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ScheduleFragment(
  private val rootFragment: RootViewInPut? = null
) : Fragment(), ScheduleFeedAdapter.Listener, FloatingViewInput, OnBackPressedListener {

  private lateinit var binding: FragmentScheduleBinding
  private lateinit var scheduleFeedAdapter: ScheduleFeedAdapter

  private val scheduleFeedUseCase = ScheduleFeedUseCase()

  /**
   * feed and item are restored from the arguments in onCreateView.
   */
  private var feed: ScheduleFeed? = null
  private var item: ScheduleItem? = null
  private var startDate: String? = null
  /**
   * Rows for the adapter: HEADER, BODY, a trailing FOOTER while a page is pending, or a single
   * EMPTY row.
   */
  private var stateList = arrayListOf<RecyclerState>()
  private var scheduleList = arrayListOf<ScheduleItem>()

  /**
   * True while a page request is pending, and left true after an empty page so that scrolling
   * stops requesting more. Only onRefresh or a failed page clears it.
   */
  private var infiniteLoading = false
  /**
   * The last visible position when the footer was added. The footer sits at infinitePosition + 1.
   */
  private var infinitePosition = 0
  /**
   * Set while any fetch is pending. The scroll listener ignores events while it is set.
   */
  private var isLoading = false

  private val updateObserver: UpdateObserver by lazy { UpdateObserver() }

  private var category = 1

  companion object {
    /**
     * The arguments are written under the same keys that onCreateView reads back.
     */
    fun newInstance(
        scheduleFeed: ScheduleFeed?,
        scheduleItem: ScheduleItem?,
        category: Int,
        rootFragment: RootViewInPut?
    ): ScheduleFragment {
      val fragment = ScheduleFragment(rootFragment)
      val argument = Bundle()
      argument.putSerializable("feed", scheduleFeed)
      argument.putSerializable("item", scheduleItem)
      argument.putSerializable("category", category)
      fragment.arguments = argument
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = FragmentScheduleBinding.inflate(inflater, container, false)

    val toolbar = binding.toolbar
    toolbar.findViewById<TextView>(R.id.title).text =
      getString(R.string.chekicha_schedule)

    val backButton = binding.toolbar.findViewById<ImageView>(R.id.backButton)
    backButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(p0: View?) {
        // Pops the back stack when floatingState() is 5; otherwise it only hides the floating
        // view. onBackPressed does the same.
        if (rootFragment?.floatingState() == 5) {
          fragmentManager?.popBackStack()
        } else {
          rootFragment?.floatingHide()
        }
      }
    })

    feed = arguments?.getSerializable("feed") as ScheduleFeed?
    item = arguments?.getSerializable("item") as ScheduleItem?
    category = arguments?.getSerializable("category") as Int

    fetchOthersFeed(true)

    binding.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        // New list objects are assigned here, so the refresh result goes through setAdapter rather
        // than notifying the old adapter.
        stateList = arrayListOf()
        scheduleList = arrayListOf()

        startDate = null
        infiniteLoading = false
        infinitePosition = 0
        isLoading = false

        fetchOthersFeed(true)

        // The spinner is cleared at once because fetchOthersFeed shows its own progress bar.
        binding.refreshLayout.isRefreshing = false
      }
    })

    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Any scroll state change hides the floating view, even while a load is pending.
        rootFragment?.floatingHide()

        if (isLoading) {
          return
        }

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // Example: with 60 rows and the last visible position at 59, the footer goes in at 60,
        // which is infinitePosition + 1.
        if (lastPosition >= layoutManager.itemCount - 1 && !infiniteLoading) {
          // Paging only starts once at least 50 items are loaded, so a shorter first result never
          // requests more.
          if (scheduleList.size >= 50) {
            infinitePosition = lastPosition
            infiniteLoading = true
            stateList.add(RecyclerState(type = RecyclerType.FOOTER, null))
            scheduleFeedAdapter.notifyItemInserted(infinitePosition + 1)
            fetchOthersFeed(false)
          }
        }
      }
    })

    // The observer is disposed in onDetach.
    updateObserver.observe(requireContext()) {
      if (!isAdded) {
        return@observe
      }
      when (it.type) {
        UpdateEventType.FLOATING_FETCH -> {
          val extras = it.intent.extras
          if (extras != null) {
            val fetchedItem =
              extras.getSerializable("keyFloatingFetchItem") as ScheduleItem
            // Only BODY rows are matched by id. A HEADER row that holds the same item keeps the
            // old object.
            val pos = stateList.indexOfFirst { state ->
              state.type == RecyclerType.BODY && state.item != null && state.item?.id == fetchedItem.id
            }
            if (pos != -1) {
              stateList[pos].item = fetchedItem
              scheduleFeedAdapter.notifyItemChanged(pos)
            }
          }
        }
        else -> {}
      }
    }

    return binding.root
  }

  override fun onDetach() {
    super.onDetach()
    updateObserver.dispose()
  }

  // 応援スケジュール取得
  private fun fetchOthersFeed(isRefresh: Boolean) {
    if (isRefresh) {
      binding.progressbar.visibility = View.VISIBLE
    }
    isLoading = true
    scheduleFeedUseCase.fetchOthersFeed(isRefresh, category) { result ->
      isLoading = false
      // A refresh clears stateList, so the footer is no longer last when a stale page result
      // arrives.
      if (!isRefresh && stateList.lastOrNull()?.type != RecyclerType.FOOTER) {
        // The list was refreshed while this page was pending, and the use case dropped that
        // refresh, so it is sent now.
        fetchOthersFeed(true)
        return@fetchOthersFeed
      }
      if (result.isSuccess) {
        val feed = result.getOrThrow()
        if (isRefresh) {
          // An empty result leaves a single EMPTY row instead of header and body rows.
          if (feed.items.isNotEmpty()) {
            setStateList(feed)
            scheduleList.addAll(feed.items)
          } else {
            stateList.add(RecyclerState(type = RecyclerType.EMPTY, null))
          }

          setAdapter()
        } else {
          // The footer is always the last row here, because the check above returned otherwise.
          stateList.removeAt(stateList.size - 1)
          scheduleFeedAdapter.notifyItemRemoved(infinitePosition + 1)

          if (feed.items.isNotEmpty()) {
            val insertStart = stateList.size
            setStateList(feed)
            scheduleList.addAll(feed.items)
            // Example: 61 rows including the footer become 60 once it is removed. A page of 50
            // items spanning two dates adds 52 rows, so the insert range is (60, 52).
            scheduleFeedAdapter.notifyItemRangeInserted(insertStart, stateList.size - insertStart)
            infiniteLoading = false
          } else {
            // An empty page leaves paging switched off until the next refresh.
            infiniteLoading = true
          }
        }
      } else {
        if (!isRefresh) {
          // The footer is removed and infiniteLoading cleared, so that scrolling to the end again
          // retries the same page.
          stateList.removeAt(stateList.size - 1)
          scheduleFeedAdapter.notifyItemRemoved(infinitePosition + 1)
          infiniteLoading = false
        }
        showErrorMessage(result.exceptionOrNull() as APIError)
      }
      // This is skipped on the early return above, but the refresh sent there shows the bar again.
      binding.progressbar.visibility = View.GONE
    }
  }

  // Adapterに値流し込む
  private fun setAdapter() {
    // The callback can arrive after the fragment is detached, where requireContext would throw.
    if (!isAdded) {
      return
    }

    // A new adapter and layout manager are built from the current stateList on every refresh
    // result.
    scheduleFeedAdapter =
      ScheduleFeedAdapter(stateList, ScheduleType.FAN_SCHEDULE, requireContext())
    binding.recyclerView.layoutManager =
      LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    binding.recyclerView.adapter = scheduleFeedAdapter
    scheduleFeedAdapter.setListener(this)
  }

  // 応援スケジュールの一覧作成（見出しの作成）
  private fun setStateList(feed: ScheduleFeed) {
    // startDate persists across pages, so a page that continues the previous date adds no second
    // header. Example: dates 0501, 0501, 0502 give HEADER, BODY, BODY, HEADER, BODY.
    for (i in 0 until feed.items.size) {
      // The item's startTime goes through changeLocalTime before formatting, so the grouping
      // follows that converted time.
      val tmpDate = CoreUtility.dateFormat(CoreUtility.changeLocalTime(feed.items[i].startTime), "yyyyMMdd")
      if (startDate != tmpDate) {
        stateList.add(
          RecyclerState(
            type = RecyclerType.HEADER,
            feed.items[i]
          )
        )
        startDate = tmpDate
      }
      stateList.add(RecyclerState(type = RecyclerType.BODY, feed.items[i]))
    }
  }

  // エラーダイアログ出す
  private fun showErrorMessage(e: APIError) {
    // The same guard as in setAdapter, because an error can return after detachment.
    if (!isAdded) {
      return
    }
    InternalUtility.errorDialog(e, requireContext()).show()
  }

  // FloatingView出す
  override fun onScheduleClick(item: ScheduleItem) {
    // The floating fragment gets this fragment as its FloatingViewInput, so its created and
    // dismiss callbacks come back here.
    val fragment =
      (FloatingFragmentBuilder()).builder(item, false, this)
    rootFragment?.showFloating(fragment)
  }

  override fun floatingCreated() {
    rootFragment?.floatingCreated()
  }

  // floatingView消す
  override fun dismissFloating() {
    rootFragment?.floatingHide()
  }

  override fun onBackPressed() {
    if (rootFragment?.floatingState() == 5) {
      fragmentManager?.popBackStack()
    } else {
      rootFragment?.floatingHide()
    }
  }

}
