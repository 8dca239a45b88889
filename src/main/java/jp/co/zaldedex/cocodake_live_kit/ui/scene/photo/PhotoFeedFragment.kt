/*
 * Shows a two-column photo grid loaded page by page through PhotoUseCase, with pull-to-refresh, a
 * sort dialog and paging when the user scrolls to the end. onCreateView wires the toolbar, the
 * refresh and scroll listeners, and starts the first refresh fetch. The fetchPhotoList callback
 * either builds a new adapter over a fresh list or appends a page to the list the adapter already
 * holds. Before a page fetch, a null placeholder row is appended to that list, and the callback
 * removes it again. isAddList keeps more than one page request from starting by scrolling.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.photo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.PhotoSort
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoFeedItem
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class PhotoFeedFragment : Fragment(), PhotoFeedViewInput {

    private lateinit var mView: View
    private lateinit var adapter: PhotoFeedAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var textButton: TextView
    private lateinit var list: ArrayList<PhotoFeedItem?>
    /**
     * Set through setUserVisibleHint; onStart sends screen tracking only while it is true.
     */
    private var isVisibleToUser = false
    private val photoUseCase = PhotoUseCase()

    /**
     * These values are indices into the sort dialog's choices, so they must match the order of the
     * array built in the click listener.
     */
    val REQUEST_SORT_NEW = 0
    val REQUEST_SORT_NAME = 1

    /**
     * Sort order passed to every fetch; onCreateView starts it as NEW and the sort dialog changes
     * it.
     */
    lateinit var sortType: PhotoSort

    /**
     * Gates paging. It is true only after a successful refresh, a non-empty page or a failed page
     * fetch, and false while a page fetch is pending or after an empty page.
     */
    private var isAddList: Boolean = true

    private var fetchInProgress = false

    /**
     * The fetch callback calls this with false on every result, which dismisses the CoreUtility
     * progress indicator.
     */
    private fun setFetchInProgress(value: Boolean) {
        if (value) {
            CoreUtility.showProgress(requireContext())
        } else {
            CoreUtility.dismissProgress()
        }
        fetchInProgress = value
    }

    override fun onStart() {
        super.onStart()
        if (this.isVisibleToUser) {
            FATrackingManager.sendScreenTracking(
                requireContext(),
                getString(R.string.screen_name_photo_feed)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_photo_feed, container, false)
        // A local captured by the dialog lambda, so the last choice stays preselected each time
        // the dialog reopens for this view.
        var checkedItem = REQUEST_SORT_NEW

        recyclerView = mView.findViewById(R.id.photo_feed_layout_recycler_view)
        sortType = PhotoSort.NEW
        //タイトル設定
        val toolbarTitle = mView.findViewById<RelativeLayout>(R.id.toolbar)
            .findViewById<TextView>(R.id.title)
        toolbarTitle.text = getString(R.string.photo_feed_title)
        val buttonBack =
            mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<ImageView>(R.id.backButton)
        buttonBack.visibility = View.VISIBLE
        buttonBack.setOnClickListener {
            fragmentManager?.popBackStack()
        }
        textButton =
            mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.textButton)
        textButton.text = getString(R.string.photo_feed_sort_menu_text)
        textButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
        //sortボタン押しインアクティブ
        textButton.isEnabled = false
        //sortダイアログ表示
        textButton.setOnClickListener {
            val choices = arrayListOf(
                getString(R.string.photo_feed_sort_new),
                getString(R.string.photo_feed_sort_name)
            )
            // The callback gets the chosen index. Any choice, even the current one, refetches with
            // isRefresh true, which rebuilds the adapter from the first page.
            DialogBuilder.radioButtonDialog(
                context!!,
                checkedItem,
                choices.toTypedArray()
            ) { element ->
                when (element) {
                    REQUEST_SORT_NEW -> {
                        sortType = PhotoSort.NEW
                    }
                    REQUEST_SORT_NAME -> {
                        sortType = PhotoSort.NAME
                    }
                }
                checkedItem = element
                fetchPhotoList(true, sortType)
            }.show()
        }

        mView.findViewById<SwipeRefreshLayout>(R.id.photo_feed_pull_to_refresh).apply {
            setOnRefreshListener {
                // Paging stays blocked until the refresh callback succeeds and sets this back to
                // true.
                isAddList = false
                fetchPhotoList(true, sortType)
                // The swipe spinner is hidden at once, and the progress overlay is shown in its
                // place.
                mView.findViewById<SwipeRefreshLayout>(R.id.photo_feed_pull_to_refresh).isRefreshing =
                    false
                setFetchInProgress(true)
            }
        }

        //グリッドレイアウトマネージャー
        layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
            .apply {
                // Rows the adapter reports as view type 0 span both columns, and every other row
                // takes one of the two cells. This reads adapter, which exists only after the
                // first successful refresh attaches it.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter.getItemViewType(position) == 0) 2 else 1
                    }
                }
            }

        // Initial load. The recycler view gets its adapter and layout manager only in this fetch's
        // success callback.
        fetchPhotoList(true, sortType)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            //スクロールしたらイベント読む
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lm: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager

                // 最後に到達したかの判定。 (現在の表示アイテムが一番下と等しい場合にtrue)
                if (lm.findLastVisibleItemPosition() >= lm.itemCount - 1) {
                    if (isAddList) {
                        // Cleared before the fetch so that later scroll events at the end do not
                        // start a second page request.
                        isAddList = false
                        // The null entry is the placeholder last row that the page callback
                        // removes before adding new items.
                        list.add(null)
                        //最終行を検知
                        adapter.notifyItemInserted(list.size - 1);
                        fetchPhotoList(false, sortType)
                    }
                }
            }
        })

        return mView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Kept for onStart, which reads it to decide on tracking.
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * 画像タップ時イベント
     */
    override fun onItemClick(list: ArrayList<PhotoFeedItem>, position: Int) {
        // Opens the viewer with the whole list and the tapped index, so it can start at that
        // photo.
        val intent = Intent(activity, PhotoViewActivity::class.java)
        intent.putExtra(PhotoViewActivity.CODE_LIST, list)
        intent.putExtra(PhotoViewActivity.CODE_POSITION, position)
        startActivity(intent)
    }

    /**
     * リスト
     */
    fun fetchPhotoList(isRefresh: Boolean, photoSort: PhotoSort) {
        photoUseCase.fetch(isRefresh, photoSort, { result ->
            this.setFetchInProgress(false)
            // Results that arrive once the fragment has no activity are dropped without touching
            // the views.
            if (activity != null) {
                // The first result of either kind swaps the loading bar for the list layout.
                mView.findViewById<ProgressBar>(R.id.photo_feed_progressbar).visibility =
                    View.GONE
                mView.findViewById<LinearLayout>(R.id.photo_feed_list_layout).visibility =
                    View.VISIBLE
                when (result.isSuccess) {
                    true -> {
                        val feed = result.getOrThrow()
                        if (isRefresh) {
                            isAddList = true
                            //取得したリストを配列に設定
                            list = ArrayList<PhotoFeedItem?>(feed.items)
                            if (InternalUtility.userType == UserType.USER) {
                                textButton.visibility = View.VISIBLE
                                //結果が取得できたらsortボタン押し
                                textButton.isEnabled = true
                            }
                            // The list has no nulls yet, since it was just built from feed.items.
                            // The adapter holds this same list object, so the later adds and
                            // removes here change its rows directly.
                            adapter = PhotoFeedAdapter(this, @Suppress("UNCHECKED_CAST") (list as ArrayList<PhotoFeedItem>))
                            recyclerView.adapter = adapter
                            recyclerView.layoutManager = layoutManager
                        } else {
                            // This removes the placeholder. Example: 20 items plus the placeholder
                            // gives size 21, and after removal index 20 is the row reported
                            // removed.
                            list.removeAt(list.size - 1)
                            adapter.notifyItemRemoved(list.size)
                            isAddList = false
                            //追加してリスト更新
                            if (feed.items.isNotEmpty()) {
                                for (user: PhotoFeedItem in feed.items) {
                                    list.add(user)
                                }
                                adapter.notifyItemRangeInserted(list.size - feed.items.size, feed.items.size)
                                isAddList = true
                            }
                        }
                    }
                    false -> {
                        // errorDialog takes the failure as an APIError.
                        val error = result.exceptionOrNull() as APIError
                        if (!isRefresh) {
                            // A failed page drops its placeholder and re-enables paging, so the
                            // next scroll to the end retries.
                            list.removeAt(list.size - 1)
                            adapter.notifyItemRemoved(list.size)
                            isAddList = true
                        }
                        // Checked because requireContext throws once the fragment is detached.
                        if (isAdded) {
                            if (InternalUtility.userType == UserType.USER) {
                                // After any failed fetch, the sort button is hidden for USER
                                // accounts.
                                textButton.visibility = View.GONE
                            }
                            InternalUtility.errorDialog(error, requireContext()).show()
                        }
                    }
                }
            }
        })
    }

}
