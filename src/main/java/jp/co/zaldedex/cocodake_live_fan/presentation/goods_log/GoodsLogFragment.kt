/*
 * Shows a paged goods purchase history list, loaded through the injected use case, with
 * pull-to-refresh and load-more on scroll. onCreateView sets up the toolbar and the refresh and
 * scroll listeners, then starts the first fetch. fetchGoodsLogList handles both cases: with
 * isRefresh true it rebuilds the list and adapter, and with false it appends the next page. The
 * scroll listener and the fetch callback share list, adapter and the isAddList flag. A null entry
 * at the end of list marks a loading row, and it has to be removed before new items are appended.
 * onStart sends a screen-tracking event only while the stored visibility hint is true.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.goods_log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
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
import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogItem
import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * GoodsLogFragment
 *
 * グッズ購入履歴画面。
 * Fragmentスクリーントラッキングを行う
 */
class GoodsLogFragment(private val useCase: GoodsLogUseCase) : Fragment(), GoodsLogAdapter.Listener {

    // View部品
    lateinit var mView: View
    /**
     * Assigned in onCreateView; the scroll listener and the fetch callback both read it
     * afterwards.
     */
    lateinit var recyclerView: RecyclerView

    ///フラグ
    // リスト追加フラグ
    var isAddList = false

    // プルリフレッシュフラグ
    var isPullRefresh = false

    // 表示フラグ
    private var isVisibleToUser: Boolean = true

    // リスト
    lateinit var list: ArrayList<GoodsLogItem?>

    // アダプター
    private lateinit var adapter: GoodsLogAdapter

    //**************************************
    // 表示ライフサイクル
    //**************************************
    // ビュー生成時に呼ばれる。
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        mView = inflater.inflate(R.layout.fragment_goods_log, container, false)
        recyclerView = mView.findViewById(R.id.goods_log_recycle_view)
        // ツールバー設定
        mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.title).text = getString(R.string.my_page_goods_log_history)
        val backButton = mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<ImageView>(R.id.backButton)
        backButton.visibility = View.VISIBLE
        // バックボタンをタッチ時有効にする
        backButton.setOnClickListener {

            // Finishes the host activity when it is GoodsLogActivity; otherwise it pops the
            // fragment manager's back stack.
            if (activity is GoodsLogActivity) {
                activity?.finish()
            } else {
                fragmentManager?.popBackStack()
            }
        }
        // Only the back button is shown on this toolbar; the config icon is hidden.
        mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<ImageView>(R.id.configButton).visibility = View.GONE
        /**
         *  プルリフレッシュ設定
         */
        mView.findViewById<SwipeRefreshLayout>(R.id.goods_log_pull_to_refresh).apply {
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // While this flag is true, the scroll listener skips load-more; it is reset as
                    // soon as fetchGoodsLogList returns.
                    isPullRefresh = true
                    // Passing true sends the callback down the branch that replaces the whole list
                    // and adapter.
                    fetchGoodsLogList(true)
                    mView.findViewById<SwipeRefreshLayout>(R.id.goods_log_pull_to_refresh).isRefreshing = false
                    isPullRefresh = false
                }
            })
        }
        /**
         *  リストデータ取得
         */
        fetchGoodsLogList(true)
        /**
         * スクロールリスナー
         * リストの最後まで行ったら、続きのデータを取得する
         * 登録数が50件以上の場合のみ追加取得する
         */
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // True when the last row is visible: with 50 items, itemCount is 50, so the check
                // passes once position 49 is visible.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    // Load-more needs a successful first page (isAddList), no pull refresh in
                    // progress and at least 50 items, so a 30-item first page never triggers it.
                    // Clearing isAddList first stops repeated scroll events from starting a second
                    // request.
                    if (isAddList && !isPullRefresh && list.size >= 50) {
                        isAddList = false
                        // The null placeholder is the loading row, and the append branch of the
                        // fetch callback removes the last entry expecting it to be this one.
                        list.add(null)
                        adapter.notifyItemInserted(list.size - 1)
                        recyclerView.smoothScrollToPosition(list.size)
                        // Passing false sends the callback down the append branch instead of
                        // rebuilding the adapter.
                        fetchGoodsLogList(false)
                    }
                }
            }
        })
        return mView
    }

    //**************************************
    // ビュー初期化完了時に呼ばれる
    //**************************************
    override fun onStart() {
        super.onStart()
        // isVisibleToUser starts as true, so a fragment that never receives setUserVisibleHint is
        // still tracked.
        if (isVisibleToUser) {
            FATrackingManager.sendScreenTracking(
                requireContext(),
                getString(R.string.screen_name_goods_log)
            )
        }
    }

    //**************************************
    // setUserVisibleHint
    // 表示状態が変わった時に呼ばれる
    //**************************************
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only stored for the next onStart; changing the hint does not send tracking by itself.
        this.isVisibleToUser = isVisibleToUser
    }

    //**************************************
    // グッズ履歴リスト データ取得処理
    //**************************************
    private fun fetchGoodsLogList(isRefresh: Boolean) {
        // The result can arrive after the fragment has left its activity, so the callback does
        // nothing when activity is null.
        useCase.fetch(isRefresh) { result ->

            if (activity != null) {
                // プログレスバーを非表示にする
                mView.findViewById<ProgressBar>(R.id.goods_log_progressbar).visibility = View.GONE
                if (result.isSuccess) {
                    if (isRefresh) {
                        // リストデータ取得
                        val log = result.getOrThrow()
                        // Turns load-more on once a first page has loaded.
                        isAddList = true
                        // リストを表示状態にする
                        mView.findViewById<RelativeLayout>(R.id.goods_log_list_layout).visibility = View.VISIBLE
                        mView.findViewById<View>(R.id.noItemLayout).visibility = View.GONE
                        // リストを表示する
                        list = ArrayList<GoodsLogItem?>(log.items)
                        // assignListAdapter
                        adapter = GoodsLogAdapter(requireContext(), list)
                        // Every refresh installs a new adapter and layout manager, replacing the
                        // previous rows entirely.
                        recyclerView.adapter = adapter
                        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                        adapter.setListener(this@GoodsLogFragment)
                        // An empty first page swaps the list for the empty-state layout; isAddList
                        // stays true, but the 50-item check still blocks load-more.
                        if (list.isEmpty() && isAdded) {
                            noImageSet(mView)
                        }
                    } else {
                        // 追加読み込み
                        // リストデータ取得
                        val log = result.getOrThrow()
                        // 読み込み中表示用の末尾の要素を削除
                        list.removeAt(list.size - 1)
                        // After removeAt, list.size equals the placeholder's old index: 51 entries
                        // with the null at 50 become 50, so position 50 is reported as removed.
                        adapter.notifyItemRemoved(list.size)
                        // 取得したリストが空でない場合
                        isAddList = if (log.items.isNotEmpty()) {
                            for (i in 0 until log.items.size) {
                                list.add(log.items[i])
                            }
                            // The range starts at the old size: 50 items plus 20 appended gives
                            // size 70, so positions 50 to 69 are inserted.
                            adapter.notifyItemRangeInserted(list.size - log.items.size, log.items.size)
                            true
                        } else {
                            // An empty page stops paging, and isAddList stays false until a
                            // refresh sets it again.
                            false
                        }
                    }
                } else {
                    // When a load-more fails, the placeholder is removed only if it is still the
                    // last entry. isAddList is then restored, so scrolling to the end again
                    // retries.
                    if (!isRefresh && list.isNotEmpty() && list[list.size - 1] == null) {
                        list.removeAt(list.size - 1)
                        adapter.notifyItemRemoved(list.size)
                        isAddList = true
                    }
                    // The failure is cast to APIError so it can be shown in the shared error
                    // dialog.
                    val errorMessage = result.exceptionOrNull() as APIError
                    // isAdded is checked because requireContext throws when the fragment is not
                    // attached.
                    if (isAdded) {
                        InternalUtility.errorDialog(
                            error = errorMessage,
                            context = requireContext()
                        ).show()
                    }
                }
            }
        }
    }

    //**************************************
    // noImageを設定
    //**************************************
    private fun noImageSet(mView: View) {
        // Hides the list container and shows the empty-state layout, with the shop icon tinted and
        // the none_feed text.
        mView.findViewById<RelativeLayout>(R.id.goods_log_list_layout).visibility = View.GONE
        mView.findViewById<View>(R.id.noItemLayout).visibility = View.VISIBLE
        mView.findViewById<RelativeLayout>(R.id.noItemLayout).findViewById<ImageView>(R.id.icon).setImageDrawable(
            CoreUtility.setDrawableColorFilter(
                requireContext(),
                R.drawable.ic_shop,
                R.color.textColorSuperLight
            )
        )
        mView.findViewById<RelativeLayout>(R.id.noItemLayout).findViewById<TextView>(R.id.noText).text = getString(
            R.string.none_feed
        )
    }

    //**************************************
    // リストアイテムタッチ時の処理
    //**************************************
    override fun onItemClick() {

    }
}
