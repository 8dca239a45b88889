/*
 * Shows a paged list of followed profiles with pull-to-refresh, infinite scrolling, follow and
 * unfollow buttons on each row, and an empty-state view. onCreateView sets up the toolbar, the
 * refresh gesture, a follow-event observer and a scroll listener, then loads the first page. Every
 * load goes through fetchFollowList, which either rebuilds the list and adapter (refresh) or
 * appends to them (next page). Paging is driven by isAddFollowList together with a null entry
 * added to the end of the list as a placeholder while a page is loading; the fetch result later
 * removes it.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.follow

import android.app.Dialog
import android.content.Intent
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

import com.google.android.material.tabs.TabLayout

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.Menu
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserObserver
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemCommonFeedBinding
import jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow
import jp.co.zaldedex.cocodake_live_kit.domain.follow.FollowUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class FollowFeedFragment : Fragment(), FollowFeedRecyclerAdapter.Listener {

    lateinit var mView: View

    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FollowFeedRecyclerAdapter
    /**
     * Rows given to the adapter, where a trailing null marks a page load in progress. It is
     * assigned only when a refresh succeeds, so paging code that reads it must not run before
     * then; isAddFollowList stays false until that point.
     */
    lateinit var list: ArrayList<Follow?>

    private var followUseCase = FollowUseCase()

    // フラグ
    var isPullRefresh = false
    /**
     * True when another page may be requested. The scroll listener clears it before fetching, so
     * reaching the bottom again cannot start a second load until the result sets it back.
     */
    var isAddFollowList = false
    /**
     * Copied from setUserVisibleHint and read in onStart to decide whether to send screen
     * tracking.
     */
    private var isVisibleToUser = false

    private val userObserver by lazy {
        UserObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // フラグメントをインフレート
        mView = inflater.inflate(R.layout.fragment_follow_feed, container, false)

        // IDを取得
        recyclerView = mView.findViewById(R.id.follow_feed_recycle_view)

        // タイトルを設定
        val titleText: TextView = mView.findViewById<RelativeLayout>(jp.co.jalvovo.jalvovo_ui.R.id.toolbar).findViewById<TextView>(R.id.title)
        titleText.text = getString(R.string.follow_feed_title)

        // バックボタンの設定
        val backButton: ImageView = mView.findViewById<RelativeLayout>(jp.co.jalvovo.jalvovo_ui.R.id.toolbar).findViewById<ImageView>(R.id.backButton)
        backButton.visibility = View.VISIBLE

        backButton.setOnClickListener {
            // 前の画面に戻る
            fragmentManager?.popBackStack()
        }

        // 設定ボタンを非表示
        val configButton: ImageView = mView.findViewById<RelativeLayout>(jp.co.jalvovo.jalvovo_ui.R.id.toolbar).findViewById<ImageView>(R.id.configButton)
        configButton.visibility = View.GONE

        // プルリフレッシュ設定
        mView.findViewById<SwipeRefreshLayout>(R.id.follow_feed_pull_to_refresh).setOnRefreshListener {
            // The flag is set and cleared inside this listener, so it blocks the scroll trigger
            // only while this block runs. The spinner is turned off right away, not when the fetch
            // result arrives.
            isPullRefresh = true
            fetchFollowList(true)
            mView.findViewById<SwipeRefreshLayout>(R.id.follow_feed_pull_to_refresh).isRefreshing = false
            isPullRefresh = false
        }

        // 最初のローディング
        fetchFollowList(true)

        /**
         * フォローする・外すのオブザーバー
         */
        userObserver.observe(requireContext()) { data ->
            when (data.type) {
                UserEventType.FOLLOW -> {
                    // A follow event reloads the list from the first page unless the selected
                    // tab's position equals the MYPAGE ordinal.
                    if (requireActivity().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition != Menu.MYPAGE.ordinal) {
                        fetchFollowList(true)
                    }
                }
                else -> Unit
            }
        }

        // スクロールイベントの設定
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Triggers once the last item is visible. For example, with 20 items, seeing
                // position 19 gives 19 >= 19.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    if (isAddFollowList && !isPullRefresh) {
                        isAddFollowList = false
                        // Appends the null placeholder and notifies its insertion before fetching.
                        // The fetch result must remove this last entry.
                        this@FollowFeedFragment.list.add(null)
                        this@FollowFeedFragment.adapter.notifyItemInserted(this@FollowFeedFragment.list.size - 1)
                        this@FollowFeedFragment.fetchFollowList(false)
                    }
                }
            }
        })

        return mView
    }

    override fun onItemCLick(item: Follow) {
        // アイドル詳細画面へ移動
        val intent: Intent = Intent(requireContext(), IdolDetailActivity::class.java)
        // The profile is passed under the "profile" key, and IdolDetailActivity reads it from
        // there.
        intent.putExtra("profile", item.profile as Serializable)
        startActivity(intent)
    }

    override fun onFollowClick(view: ListItemCommonFeedBinding, flag: Boolean, position: Int) {
        // フォローする・フォロー外すをタップ
        this.editFollow(position, flag, view)
    }

    /**
     * 画面のスタート
     */
    override fun onStart() {
        super.onStart()
        // Screen tracking is sent only if the last visibility hint said the user can see this
        // fragment.
        if (isVisibleToUser) {
            /**
             * フォローフィードの画面トラッキング
             */
            FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_follow_feed))
        }
    }

    /**
     * 画面切り替え
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * 画面が終了した時
     * */
    override fun onDetach() {
        super.onDetach()
        // Stops the follow-event observer registered in onCreateView, so it no longer reloads this
        // fragment.
        userObserver.dispose()
    }

    /**
     * フォローの編集
     * @param position 番目
     * @param flag フォローするなのかフォロー外すなのか
     * @param view リストアイテムのバインディング
     */
    private fun editFollow(position: Int, flag: Boolean, view: ListItemCommonFeedBinding) {
        // The use case receives the row position, not the Follow item. The result is dropped if
        // the fragment is detached or has no activity.
        followUseCase.edit(position, flag) { response ->
            if (this.isDetached || activity == null) return@edit
            if (response.isSuccess) {
                // On success only the button visibility of the tapped row's binding is changed;
                // list and adapter stay untouched.
                if(flag) {
                    view.follow.visibility = View.GONE
                    view.following.visibility = View.VISIBLE
                } else {
                    view.follow.visibility = View.VISIBLE
                    view.following.visibility = View.GONE
                }
                // フォロー変更を通知
                if (this.isAdded) {
                    val intent = Intent()
                    // Other components learn about the change through a broadcast with the action
                    // "UserFollowAction", sent only while the fragment is added.
                    intent.action = "UserFollowAction"
                    requireContext().sendBroadcast(intent)
                }
            } else {
                // On failure the buttons keep their old state, and an error dialog built from the
                // APIError is shown.
                val error: APIError = response.exceptionOrNull() as APIError
                val alertDialog: Dialog = InternalUtility.errorDialog(error, requireContext())
                alertDialog.setOnDismissListener {}
                alertDialog.show()
            }
        }
    }

    /**
     * フォロー配信者一覧を取得
     * @param isRefresh ローディング・無限スクロールなのか
     */
    private fun fetchFollowList(isRefresh: Boolean) {
        followUseCase.fetch(isRefresh) { response ->
            if (this.activity == null) return@fetch
            if (response.isSuccess) {
                // ローディング
                if (isRefresh) {
                    // A refresh replaces the list, the adapter and the layout manager, so the view
                    // returns to the top. It also re-enables paging even when the page is empty.
                    val follow = response.getOrThrow()
                    mView.findViewById<RelativeLayout>(R.id.follow_feed_list_layout).visibility = View.VISIBLE
                    mView.findViewById<View>(R.id.noItemLayout).visibility = View.GONE

                    list = ArrayList(follow.items)
                    adapter = FollowFeedRecyclerAdapter(
                        requireContext(),
                        list
                    )
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    adapter.setListener(this)
                    isAddFollowList = true
                    // The empty-state view is shown only when the first page has no items.
                    if (list.isEmpty() && this.isAdded) {
                        noImageSet()
                    }
                } else {
                    // 無限スクロール
                    val follow = response.getOrThrow()
                    // Removes the placeholder before appending. For example, 21 entries with null
                    // at index 20 become 20 and notify removal at 20; 10 new items then make 30
                    // and notify the range from 20 with count 10.
                    list.removeAt(list.size - 1)
                    adapter.notifyItemRemoved(list.size)
                    if (follow.items.isNotEmpty()) {
                        for (item in follow.items) {
                            list.add(item)
                        }
                        adapter.notifyItemRangeInserted(list.size - follow.items.size, follow.items.size)
                        isAddFollowList = true
                    } else {
                        // An empty page ends paging until the next refresh sets the flag again.
                        isAddFollowList = false
                    }
                }
            } else {
                // When a next-page load fails, the placeholder is removed only if it is still the
                // last entry. Paging is re-enabled so scrolling to the bottom retries.
                if (!isRefresh && list.isNotEmpty() && list.last() == null) {
                    list.removeAt(list.size - 1)
                    adapter.notifyItemRemoved(list.size)
                    isAddFollowList = true
                }
                val error = response.exceptionOrNull() as APIError
                // The error dialog needs a context, so it is skipped when the fragment is no
                // longer added.
                if (this.isAdded) {
                    InternalUtility.errorDialog(error, requireContext()).show()
                }
            }
        }
    }

    /**
     * リストが空の時
     */
    private fun noImageSet() {
        // Hides the list and shows the empty layout with a tinted heart icon and a message that
        // nothing is followed.
        mView.findViewById<RelativeLayout>(R.id.follow_feed_list_layout).visibility = View.GONE
        mView.findViewById<View>(R.id.noItemLayout).visibility = View.VISIBLE

        val icon: ImageView = mView.findViewById<RelativeLayout>(R.id.noItemLayout).findViewById<ImageView>(R.id.icon)
        val noText: TextView = mView.findViewById<RelativeLayout>(R.id.noItemLayout).findViewById<TextView>(R.id.noText)

        // アイコンの設定
        icon.setImageDrawable(
            CoreUtility.setDrawableColorFilter(requireContext(),
            R.drawable.ic_heart,
            R.color.textColorSuperLight)
        )

        // 文言設定
        noText.text = getString(R.string.follow_feed_not_follow)
    }

}
