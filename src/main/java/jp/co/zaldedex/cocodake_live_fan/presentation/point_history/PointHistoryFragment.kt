/*
 * Shows a fan's point history as a paged list, with pull to refresh and loading of the next page
 * when the user scrolls to the end. A refresh fetch replaces the list, the adapter and the layout
 * manager. A page load adds a null row at the end, asks for the next page, then removes that row
 * and appends the new items. The isAddList flag lets only one page request run at a time.
 * fetchInProgress shows a progress indicator during refreshes only.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.point_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserObserver
import jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem
import jp.co.zaldedex.cocodake_live_kit.domain.point.PointUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class PointHistoryFragment : Fragment() {

    private val useCase = PointUseCase()

    /**
     * Set in setUserVisibleHint and read in onStart, so the screen tracking event is sent only
     * while the fragment is marked visible.
     */
    private var isVisibleToUser: Boolean = false

    /**
     * The setter shows or dismisses the progress indicator before storing the value. It is set to
     * true only for refreshes, but it is cleared in every callback.
     */
    private var fetchInProgress: Boolean = false
        set(value) {
            if (value) {
                CoreUtility.showProgress(requireContext())
            } else {
                CoreUtility.dismissProgress()
            }
            field = value
        }

    private lateinit var adapter: PointHistoryRecyclerAdapter

    /**
     * A null entry stands for the pending page. The list is assigned only inside the fetch
     * callback. The scroll handler uses it only after isAddList is true, and that flag is set only
     * after the list has been assigned.
     */
    private lateinit var list: ArrayList<PointHistoryFanItem?>

    private lateinit var recyclerView: RecyclerView

    /**
     * This flag is true only after a successful page that returned items. It is cleared when a
     * load starts and when a page comes back empty, and an empty page stops any further loading.
     */
    var isAddList = false // スクロール過多でリスト追加の連発が起こるため制御

    private val userObserver by lazy {
        UserObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_point_history, container, false)

        ((rootView.findViewById<View>(R.id.toolbar) as RelativeLayout).also {
            val backButton = it.findViewById<ImageView>(R.id.btnBack)
            val titleText = it.findViewById<TextView>(R.id.title)
            titleText.text = requireContext().getString(R.string.point_history_title)
            backButton.visibility = View.VISIBLE
            backButton.setOnClickListener {
                fragmentManager?.popBackStack()
            }
        })

        recyclerView = rootView.findViewById(R.id.recyclerView) as RecyclerView

        // The first fetch runs as a refresh, which creates the adapter and the layout manager.
        fetchPointFeed(true)

        with(rootView.findViewById(R.id.refreshLayout) as SwipeRefreshLayout) {
            setOnRefreshListener {
                // アニメーションの終了
                setRefreshing(false)
                fetchPointFeed(true)
            }
        }

        // pull to load more の実装
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This runs on every change of scroll state. Take 20 rows with row 19 as the last one
            // visible: 19 >= 20 - 1, so the next page is loaded.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                super.onScrollStateChanged(recyclerView, newState)
                //setup LinearLayoutManager
                val linearManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                //get last user seen position
                val position = linearManager.findLastVisibleItemPosition()
                //get total item
                val totalCount = linearManager.itemCount
                //if user is looking end of list and the list is not currently loading
                if (position >= totalCount - 1 && isAddList) {
                    isAddList = false
                    // Adds the null placeholder row for the page being fetched. The fetch callback
                    // removes it again.
                    list.add(null)
                    adapter.notifyItemInserted(list.size - 1)
                    //scroll to the loading row
                    recyclerView.smoothScrollToPosition(list.size)
                    //fetch data
                    fetchPointFeed(false)
                }
            }
        })

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Tracking depends on the visible hint, so fragments created but not shown are not
        // counted.
        if (isVisibleToUser) {
            FATrackingManager.sendScreenTracking(
                requireContext(),
                getString(R.string.screen_name_point_history)
            )
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    fun fetchPointFeed(
        isRefresh: Boolean
    ) {
        // Only refreshes show the progress indicator. Page loads rely on the placeholder row
        // instead.
        if (isRefresh) {
            fetchInProgress = true
        }
        useCase.fetchPointFeedForFan(
            isRefresh
        ) {
            // The flag is cleared before the lifecycle check, so the indicator is dismissed even
            // when the fragment is detached.
            fetchInProgress = false

            // requireContext and the views below need an attached fragment, so a result that
            // arrives after detaching is dropped.
            if (activity == null || !isAdded) return@fetchPointFeedForFan
            if (it.isSuccess) {
                val response = it.getOrThrow()
                if (isRefresh) {
                    isAddList = true
                    // Each refresh copies the items into a new list and sets a new adapter and
                    // layout manager, which also resets the scroll position.
                    list = ArrayList(response.items)
                    adapter = PointHistoryRecyclerAdapter(requireContext(), list)
                    recyclerView.adapter = adapter
                    val linearLayoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    recyclerView.layoutManager = linearLayoutManager
                } else {
                    // Removes the trailing null row. Take 21 entries with the null at index 20:
                    // after removal the size is 20, so the notice names index 20.
                    list.removeAt(list.size - 1)
                    adapter.notifyItemRemoved(list.size)

                    if (response.items.isNotEmpty()) {
                        response.items.forEach { item ->
                            list.add(item)
                        }

                        // The range starts at the new size minus the added count. With 20 rows
                        // plus 10 new items, the start is 20 and the count is 10.
                        adapter.notifyItemRangeInserted(
                            list.size - response.items.size,
                            response.items.size
                        )
                        isAddList = true
                    } else {
                        isAddList = false
                    }
                }
            } else {
                val error = it.exceptionOrNull() as APIError
                // A failed page load drops its placeholder row. isAddList stays false, so no
                // further page loads happen until a refresh succeeds.
                if (!isRefresh && list.isNotEmpty() && list.last() == null) {
                    list.removeAt(list.size - 1)
                    adapter.notifyItemRemoved(list.size)
                } else if (!::list.isInitialized) {
                    list = ArrayList()
                }
                // The error dialog is shown for both refresh and page load failures.
                InternalUtility.errorDialog(error, requireContext()).show()
            }
        }
    }
}
