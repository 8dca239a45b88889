/*
 * Shows a search screen for one category as a single RecyclerView whose rows live in stateList: a
 * header row that carries the pickup feed, then result rows, an empty marker or a paging footer.
 * onCreateView wires up the search bar, the category dialog, pull-to-refresh and the scroll
 * listener, and each of them calls recyclerViewInitialize before calling fetchPickUp and
 * fetchSearchFeed again. Both fetches capture requestGeneration when they start and ignore a
 * callback whose generation has since changed, so results from before a reset never reach the
 * rebuilt list. Row taps come back through the SearchFragmentViewInput methods and open either an
 * idol detail activity or a group detail child fragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentSearchBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.group_detail.GroupDetailFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.search.SearchFeedItem
import jp.co.zaldedex.cocodake_live_kit.domain.search.SearchUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class SearchFragment : Fragment(), SearchFragmentViewInput {

    companion object {
        /**
         * Stores the category id in the arguments bundle; onCreateView casts it back to Int, so a
         * fragment created without this factory fails there because a missing value cannot be
         * cast.
         */
        fun newInstance(category: Int): SearchFragment {
            val fragment = SearchFragment()
            val arguments = Bundle()
            arguments.putSerializable("category", category)
            fragment.arguments = arguments
            return fragment
        }
    }

    lateinit var binding: FragmentSearchBinding

    /**
     * Category id sent with every request; it is replaced from the arguments in onCreateView and
     * later by the category dialog, so the default applies only before the view is created.
     */
    var category: Int = 1
    /**
     * Last authentication token seen by onStart or setUserVisibleHint; it is refreshed from
     * AccessToken.current only while the fragment is visible.
     */
    private var accessToken: String? = ""

    //region useCase
    private val useCase = SearchUseCase()
    //endregion

    //region State & Adapter
    private lateinit var searchAdapter: SearchAdapter
    /**
     * Rows of the list in display order; every add, remove or field change below is followed by a
     * notify call on searchAdapter with the matching position, so the two must change together.
     */
    private var stateList: ArrayList<SearchRecyclerState> = arrayListOf()
    //endregion

    //region Loading
    private var isSearchLoading: Boolean = false
    private var isPickupLoading: Boolean = false
    /**
     * Set while a paging footer is in the list; only recyclerViewInitialize, a non-empty page or a
     * failed page clears it.
     */
    private var infiniteLoading: Boolean = false
    /**
     * Index of the last visible row when paging began; the footer sits at this index plus one, and
     * the callback removes it from there.
     */
    private var infinitePosition: Int = 0
    /**
     * Incremented on every reset; each fetch compares it with the value it captured to detect that
     * the list was rebuilt while the fetch was pending.
     */
    private var requestGeneration: Int = 0
    //endregion

    //region 表示判定
    private var isVisibleToUser: Boolean = false
    //endregion

    //region キーボード
    private lateinit var imm: InputMethodManager
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)

        category = arguments?.getSerializable("category") as Int

        imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // RadioButton用のダイアログで選択されているものの表示
        binding.categoryTextView.let { textView ->
            SettingsRepository.categories.first {
                // first throws if no category in SettingsRepository has this id, so category must
                // be one of its ids.
                it.id == category
            }.let {
                textView.text = it.title
            }

        }

        // RecyclerViewの設定
        stateList.add(SearchRecyclerState(RecyclerType.HEADER, null, null))
        // The list starts with just the header row, which fetchPickUp later fills or removes.
        searchAdapter = SearchAdapter(this, stateList, requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = searchAdapter
        binding.recyclerView.isFocusable = false

        // Both loads start together: fetchPickUp fills the header, and fetchSearchFeed(true) with
        // no word appends the first page of results after it.
        fetchPickUp()
        fetchSearchFeed(true)

        // SearchBarの設定
        binding.searchView.let { searchView ->
            searchView.setIconifiedByDefault(false)
            searchView.isFocusable = true
            searchView.queryHint = getString(R.string.search_hint)
            searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(searchWord: String?): Boolean {
                    // Submitting resets the list first, so the new results replace the old ones
                    // instead of being appended; returning false keeps the SearchView's default
                    // submit handling.
                    recyclerViewInitialize()
                    fetchSearchFeed(true, searchWord)
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Only clearing the text reloads, restoring the pickup header and the
                    // unfiltered feed; typing alone sends no request.
                    if (newText == "") {
                        recyclerViewInitialize()
                        fetchSearchFeed(true, newText)
                        fetchPickUp()
                    }
                    return false
                }

            })

            // The same params object is edited and reassigned on each focus change, so the right
            // margin toggles between 8 and 16 dp without being read back.
            val mlp = searchView.layoutParams as ViewGroup.MarginLayoutParams

            searchView.setOnQueryTextFocusChangeListener { _, b ->
                if (b) {
                    // Gaining focus shows the cancel button and narrows the right margin to make
                    // room for it.
                    requireView().findViewById<TextView>(R.id.cancelButton).apply {
                        this.visibility = View.VISIBLE
                    }

                    // Margin調整
                    mlp.setMargins(
                        mlp.leftMargin,
                        mlp.topMargin,
                        8.toPx(requireContext()),
                        mlp.bottomMargin
                    )
                    searchView.layoutParams = mlp
                } else {
                    // Losing focus hands it to the surrounding layout and restores the 16 dp
                    // margin; the clearFocus in hideKeyboard ends up here.
                    requireView().findViewById<RelativeLayout>(R.id.searchLayout).requestFocus()

                    // Marginを元に戻す
                    mlp.setMargins(
                        mlp.leftMargin,
                        mlp.topMargin,
                        16.toPx(requireContext()),
                        mlp.bottomMargin
                    )
                    searchView.layoutParams = mlp
                }
            }

        }

        // カテゴリー選択ボタン
        binding.categorySelectLayout.setOnClickListener {
            val categories = SettingsRepository.categories
            DialogBuilder.radioButtonDialog(
                requireContext(),
                categories.indexOfFirst {
                    // The index of the current category preselects a radio button; indexOfFirst
                    // gives -1 if none matches.
                    it.id == category
                },
                categories.map {
                    it.title
                }.toTypedArray()
            ) {
                // it is the chosen index into the same categories list whose titles built the
                // dialog.
                category = categories[it].id
                binding.categoryTextView.text = categories[it].title
                recyclerViewInitialize()

                // The pickup header is reloaded only for an empty query, because fetchSearchFeed
                // removes the header whenever a query is present.
                if (binding.searchView.query.toString() == "") {
                    fetchPickUp()
                }
                fetchSearchFeed(true, binding.searchView.query.toString())

            }.show()
            // Runs right after the dialog is shown, not after a choice is made.
            hideKeyboard()
        }

        // キャンセルボタン
        binding.cancelButton.let { cancelButton ->
            cancelButton.setOnClickListener {
                hideKeyboard()
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            // A refresh is skipped while either load is pending; the swipe spinner is stopped at
            // once either way, and the progress bar shows the real load.
            if (!isSearchLoading && !isPickupLoading) {
                recyclerViewInitialize()
                fetchPickUp()
                fetchSearchFeed(true, binding.searchView.query.toString())
            }
            binding.refreshLayout.isRefreshing = false
        }

        // 無限スクロール
        binding.recyclerView.let { recyclerView ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (isSearchLoading && isPickupLoading) return

                    val layoutManager: LinearLayoutManager =
                        binding.recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Index of the last row; with 50 rows this is 49, so the check passes once row
                    // 49 is visible.
                    val itemTotalCount = layoutManager.itemCount - 1
                    if (lastVisibleItemPosition >= itemTotalCount) {
                        // Paging starts only once the list holds at least 50 rows, header
                        // included. infiniteLoading blocks a second page request while one is
                        // pending, and stays set once a page comes back empty.
                        if (!infiniteLoading && stateList.size >= 50) {
                            // Example: with rows 0 to 49 and row 49 visible, infinitePosition
                            // becomes 49 and the footer is appended and announced at position 50.
                            infinitePosition = lastVisibleItemPosition
                            infiniteLoading = true
                            stateList.add(SearchRecyclerState(RecyclerType.FOOTER, null, null))
                            searchAdapter.notifyItemInserted(infinitePosition + 1)
                            // The false flag routes the callback to the branch that removes the
                            // footer and appends the page.
                            fetchSearchFeed(false, binding.searchView.query.toString())
                        }

                    }
                }
            })
        }

        // キーボード以外クリックでキーボードを隠す
        binding.bottomLayout.setOnClickListener {
            hideKeyboard()
        }

        binding.backButton.setOnClickListener {
            hideKeyboard()
            fragmentManager?.let { manager ->
                manager.popBackStack()
            }
        }

        return binding.root
    }

    //region override fun
    override fun onStart() {
        super.onStart()
        // When a group detail opened by onSearchClick is on the child stack, the last child gets
        // this fragment's visibility hint and this screen is not tracked.
        val fragments = this.childFragmentManager.fragments
        if (fragments.count() > 0) {
            // fragmentManagerからfragmentを取得できる場合はそのfragmentのsetUserVisibleHint()を呼んでく
            fragments[fragments.count() - 1].setUserVisibleHint(isVisibleToUser)
        } else {
            // 自身がユーザーから、見えているかにより処理を変える
            if (isVisibleToUser) {
                // 画面遷移
                FATrackingManager.sendScreenTracking(
                    requireContext(),
                    getString(R.string.screen_name_search)
                )

                // The stored token is replaced only when it differs from the current one, and a
                // missing current token is stored as null.
                if (this.accessToken != AccessToken.current?.authenticationToken) {
                    this.accessToken = AccessToken.current?.authenticationToken
                }
            }
        }
    }

    /**
     * Stores the flag that onStart reads; when the fragment becomes visible while resumed, a
     * changed token is picked up at once, since onStart does not run again then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && this.isResumed) {
            // 自身がユーザーから、見えているかにより処理を変える
            if (this.accessToken != AccessToken.current?.authenticationToken) {
                this.accessToken = AccessToken.current?.authenticationToken
            }

        }
    }
    //endregion

    //region Network
    internal fun fetchSearchFeed(isRefresh: Boolean, searchWord: String? = null) {

        // 検索結果取得開始
        // progressBarのみでクルクル
        binding.progressbar.let { progressBar ->
            isSearchLoading = true
            progressBar.visibility = View.VISIBLE
            // Captured before the call so the callback can tell whether recyclerViewInitialize ran
            // while this request was pending.
            val generation = requestGeneration

            useCase.fetchSearchFeed(
                isRefresh,
                category,
                searchWord
            ) searchResult@{ result ->
                if (generation != requestGeneration) {
                    // SearchUseCase drops a request made while this one was pending, so one made
                    // after the reset is sent again now.
                    if (isSearchLoading) {
                        // Example: request A starts with generation 0, a submit resets it to 1 and
                        // starts request B, which sets isSearchLoading; A's callback sees 0
                        // against 1, finds the flag set and sends a new refresh with the current
                        // query text.
                        isSearchLoading = false
                        progressBar.visibility = View.GONE
                        fetchSearchFeed(true, binding.searchView.query.toString())
                    }
                    return@searchResult
                }
                // Past the generation check, the callback belongs to the current list, so its rows
                // can be appended.
                isSearchLoading = false
                if (result.isSuccess) {
                    result.getOrThrow().let { feed ->
                        if (isRefresh) {
                            // A refresh appends its items after the header, or one EMPTY row when
                            // there are none, so an empty result still shows a row.
                            if (feed.items.isNotEmpty()) {
                                for (i in feed.items.indices) {
                                    stateList.add(
                                        SearchRecyclerState(
                                            RecyclerType.BODY,
                                            null,
                                            feed.items[i]
                                        )
                                    )
                                    searchAdapter.notifyItemInserted(stateList.size - 1)
                                }
                            } else {
                                stateList.add(
                                    SearchRecyclerState(RecyclerType.EMPTY, null, null)
                                )
                                searchAdapter.notifyItemInserted(stateList.size - 1)
                            }

                            // With a non-empty query, the first header row found is removed, which
                            // hides the pickup section; an empty query keeps the header.
                            if (binding.searchView.query.toString() != "") {
                                // ピックアップのデータが既にある場合は削除
                                var position = -1
                                for (i in stateList.indices) {
                                    if (stateList[i].type == RecyclerType.HEADER) {
                                        position = i
                                        break
                                    }
                                }
                                if (position != -1) {
                                    stateList.removeAt(position)
                                    searchAdapter.notifyItemRemoved(position)

                                }
                            }

                        } else {
                            // Paging branch: the footer added by the scroll listener is the last
                            // row, at infinitePosition + 1, and is removed before the new page is
                            // appended.
                            val lastVisibleItemPosition = infinitePosition + 1
                            stateList.removeAt(stateList.size - 1)
                            searchAdapter.notifyItemRemoved(lastVisibleItemPosition)
                            if (feed.items.isNotEmpty()) {
                                for (i in feed.items.indices) {
                                    stateList.add(
                                        SearchRecyclerState(
                                            RecyclerType.BODY,
                                            null,
                                            feed.items[i]
                                        )
                                    )
                                    searchAdapter.notifyItemInserted(stateList.size - 1)
                                }
                                infiniteLoading = false
                            } else {
                                infiniteLoading = true
                            }

                        }
                    }
                } else {
                    // A failed page drops its footer and clears infiniteLoading, so scrolling to
                    // the end again retries; a failed refresh leaves the list as it is.
                    if (!isRefresh) {
                        stateList.removeAt(stateList.size - 1)
                        searchAdapter.notifyItemRemoved(infinitePosition + 1)
                        infiniteLoading = false
                    }
                    // エラーの場合は、画面受け渡す
                    result.exceptionOrNull().let {
                        // Failures from the use case must carry an APIError, as the cast requires
                        // one.
                        showErrorMessage(it as APIError)
                    }
                }
                // Hidden for every current-generation result; a stale callback either hid it
                // already or leaves it to the newer request.
                progressBar.visibility = View.GONE
            }
        }
    }

    internal fun fetchPickUp() {
        isPickupLoading = true
        val generation = requestGeneration
        // Uses the same generation check as fetchSearchFeed: a stale pickup result is dropped, and
        // fetchPickUp is called again if a newer pickup load was marked after the reset.
        useCase.fetchPickUpFeed(category) pickupResult@{ result ->
            if (generation != requestGeneration) {
                if (isPickupLoading) {
                    isPickupLoading = false
                    fetchPickUp()
                }
                return@pickupResult
            }
            // The header is looked up when the result arrives, because a search with a query may
            // have removed it; with no header, the feed is discarded.
            var position = -1
            for (i in stateList.indices) {
                if (stateList[i].type == RecyclerType.HEADER) {
                    position = i
                    break
                }
            }
            isPickupLoading = false
            if (result.isSuccess) {
                result.getOrThrow().let { feed ->
                    if (position != -1) {
                        // A non-empty feed is stored on the header row and redrawn in place; an
                        // empty one removes the header, so no blank pickup section is shown.
                        if (feed.items.isNotEmpty()) {
                            // ピックアップ部
                            stateList[position].pickupFeed = feed
                            searchAdapter.notifyItemChanged(position)

                        } else {
                            stateList.removeAt(position)
                            searchAdapter.notifyItemRemoved(position)
                        }
                    }
                }
            } else {
                // エラーの場合は、画面受け渡す
                result.exceptionOrNull().let {
                    showErrorMessage(it as APIError)
                }
            }
        }
    }
    //endregion

    //region private fun
    internal fun recyclerViewInitialize() {
        // Called before every refetch, so paging state, loading flags and rows all start over
        // together.
        infiniteLoading = false
        infinitePosition = 0
        isSearchLoading = false
        isPickupLoading = false
        // Bumping the generation is what makes callbacks from earlier requests stale in
        // fetchSearchFeed and fetchPickUp.
        requestGeneration++
        // The list goes back to a single header row. The loading flags are cleared even if
        // requests are still pending, and their callbacks are then ignored.
        stateList.clear()
        stateList.add(SearchRecyclerState(RecyclerType.HEADER, null, null))
        // The whole list was replaced rather than single rows, so the adapter is told that
        // everything changed.
        searchAdapter.notifyDataSetChanged()
    }

    private fun showErrorMessage(error: APIError) {
        // A callback may arrive after the fragment is detached, when requireContext would throw,
        // so the dialog is skipped then.
        if (isAdded) {
            InternalUtility.errorDialog(error, requireContext()).show()
        }
    }

    private fun showIdolDetail(profile: Profile) {
        Intent(requireContext(), IdolDetailActivity::class.java).let {
            it.putExtra("profile", profile)
            startActivity(it)
        }
    }

    internal fun hideKeyboard() {
        // Any view attached to the window supplies the token for hiding the keyboard; the cancel
        // button is used here.
        requireView().findViewById<TextView>(R.id.cancelButton).apply {
            imm.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        binding.cancelButton.visibility = View.GONE
        // Clearing focus triggers the else branch of the focus listener, which restores the
        // margin.
        binding.searchView.clearFocus()
    }
    //endregion

    //region SearchFragmentViewInput
    override fun onSearchClick(item: SearchFeedItem) {
        // A row with a group opens the group detail in this fragment's container and adds it to
        // the child back stack, so back returns to the results; any other row must have a profile,
        // because the !! throws otherwise.
        if (item.group != null) {
            GroupDetailFragment.newInstance(item.group!!).let {
                // Marked visible up front, because onStart forwards the hint only to the last
                // child.
                it.userVisibleHint = true
                childFragmentManager.beginTransaction().addToBackStack(null)
                    .replace(R.id.container, it).commit()
            }
        } else {
            showIdolDetail(item.profile!!)
        }
        CoreUtility.keyboardWillHide(requireContext(), binding.container)
    }

    /**
     * Pickup rows carry a profile directly, so they always open the idol detail activity.
     */
    override fun onPickUpClick(profile: Profile) {
        showIdolDetail(profile)
        CoreUtility.keyboardWillHide(requireContext(), binding.container)
    }
    //endregion
}
