/*
 * Drives the user's own page: a RecyclerView whose first cell shows the user, notices and follows,
 * and whose other cells show a paged live feed, with a photo list kept for the photo viewer.
 * onCreateView starts the photo fetch and passes any cached user to setUserData. setUserData
 * fetches the user when there is none, starts the first live-feed load and, through setData,
 * builds the MyPageAdapter and grid. liveFeedList uses null as a loading placeholder, and its
 * entry i sits at adapter position i + 1 because of the leading cell. Two observers re-fetch data
 * on user or update events, and navigation either starts an activity or replaces R.id.container
 * with a back-stack entry.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.my_page

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.core.InternalUtil
import jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting.DeliverySettingActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.follow.FollowFeedFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase.InAppPurchaseActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.point_history.PointHistoryFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.search.SearchFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.setting.SettingActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.subscription.SubscriptionActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.subscription.SubscriptionPresenter
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.MyPageFeedType
import jp.co.zaldedex.cocodake_live_kit.core.PhotoSort
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UpdateObserver
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserObserver
import jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice
import jp.co.zaldedex.cocodake_live_kit.domain.notice.NoticeUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoFeedItem
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.User
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.ChangeProfileListener
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.EditProfileFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.photo.PhotoFeedFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.photo.PhotoViewActivity
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewFragment
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * MyPageFragment: マイページ画面を表すクラス
 * マイページの情報を提供する
 *
 * @see Fragment
 * @see MyPageViewInput
 * @see ChangeProfileListener
 */
class MyPageFragment : Fragment(), MyPageViewInput, ChangeProfileListener {

    /**
     * Created only in setData once a user exists. The observers, onStart, updateMyPage and
     * myPageNotifyDataSetChanged check ::adapter.isInitialized, and the noticeData setter relies
     * on isUser, which setData sets alongside the adapter.
     */
    private lateinit var adapter: MyPageAdapter

    //読み込み中か(プログレス表示の切り替え)
    private var fetchInProgress: Boolean = false
        set(value) {
            // Turning this on shows the shared progress indicator and needs an attached context,
            // because requireContext throws otherwise. Turning it off dismisses the indicator only
            // while the fragment is added, and the field is stored after either call.
            if (value) {
                CoreUtility.showProgress(requireContext())
            } else if (isAdded) {
                CoreUtility.dismissProgress()
            }

            field = value
        }

    //現在アーカイブが表示されているか
    private var isArchive = false

    //観覧履歴で現在読み込み中かどうか(連続でデータ取得を防ぐ)
    private var isLoding = false

    //ユーザーデータがあるか
    private var isUser = false
    /**
     * Mirrors the last setUserVisibleHint value. onStart uses it to decide on tracking and
     * refreshing, and fetchUserData uses it to choose the owner endpoint over the user-detail
     * endpoint.
     */
    private var isVisibleToUser = false
    /**
     * The inflated root, kept for later findViewById calls from the refresh listener, the scroll
     * listener and setData.
     */
    private lateinit var mView: View

    // ユーザーデータ
    private var userData: User? = null
    /**
     * Assigning a different notice once the user cell exists redraws adapter position 0. isUser
     * also signals that the adapter has been built, so earlier assignments only store the value.
     */
    private var noticeData: Notice? = null
        set(value) {
            // お知らせデータが前のデータと異なり、すでにユーザーデータがあれば
            if (field != value && isUser) {

                adapter.notifyItemChanged(0)
            }

            field = value
        }
    private lateinit var subscriptionPresenter: SubscriptionPresenter
    /**
     * Null means no page has been loaded yet, so fetchPhotoFeed asks for a fresh first page;
     * otherwise it appends the next page to this list, which showPhotoDetail hands to the photo
     * viewer.
     */
    private var photoList: ArrayList<PhotoFeedItem>? = null
    /**
     * Lazy, so the observers are built when onCreateView registers them; onDetach disposes both.
     */
    private val userObserver: UserObserver by lazy { UserObserver() }
    private val updateObserver: UpdateObserver by lazy { UpdateObserver() }
    private val userUseCase = UserUseCase()
    private val liveUseCase = LiveUseCase()
    private val photoUseCase = PhotoUseCase()
    private val noticeUseCase = NoticeUseCase()

    // フィード
    private var liveFeedList: ArrayList<LiveItem?> = ArrayList()

    // フィードページネーションフラグ
    private var isAddList = true


    // region life cycle ============================================================================

    // 表示時処理
    override fun onStart() {
        super.onStart()

        // 子が存在する場合
        val size = childFragmentManager.fragments.size
        // With a child screen on top, the last fragment in the child list receives the visibility
        // hint, and this page skips screen tracking and the notice refresh.
        if (size > 0) {

            // MARK: 子Viewに表示状態を伝える
            childFragmentManager.fragments[childFragmentManager.fragments.size - 1].setUserVisibleHint(isVisibleToUser)
        } else {

            // 現在表示するViewの場合
            if (isVisibleToUser) {

                // 画面トラッキング送信
                FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_my_page))

                // お知らせ取得
                fetchNoticeData()
            }
        }

        // 初期化(アダプタなどの処理)が完了している場合
        if (isVisibleToUser && ::adapter.isInitialized) {
            // Refreshes owner data only after setData has built the adapter, so the first start
            // after creation relies on the fetches begun in onCreateView.
            updateMyPage()
        }

        // インジゲーターのダイアログ作成
        val dialog = AlertDialog.Builder(context, R.style.transparencyAlertDialog)
                .setView(view)
                .setCancelable(false)
                .create()

        dialog.isShowing
    }

    // viewの作成時の初期処理
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // レイアウトを設定
        mView = inflater.inflate(R.layout.fragment_my_page, container, false)

        // プレゼンターの作成
        subscriptionPresenter = SubscriptionPresenter()

        // 最新の写真フィードを取得
        fetchPhotoFeed()

        // ユーザーデータのセットアップ
        setUserData(AccessToken.currentUser, null)

        // ツールバー情報の変更
        val toolbarLayout = mView.findViewById<RelativeLayout>(jp.co.jalvovo.jalvovo_ui.R.id.toolbar)
        // The back arrow is hidden and the bottom divider removed, while the two config buttons
        // open the settings screen and the notice web page.
        toolbarLayout.findViewById<ImageView>(R.id.backButton).visibility = View.INVISIBLE
        toolbarLayout.findViewById<View>(R.id.underBar).visibility = View.GONE
        toolbarLayout.findViewById<ImageView>(R.id.configButton).also {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                startActivity(SettingActivityBuilder().build(requireContext()))
            }
        }
        toolbarLayout.findViewById<ImageView>(R.id.subConfigButton).also {
            // The alert icon is tinted with the text color before it is set on the second button,
            // which opens the same notice URL as showNotice.
            val config = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_alert, R.color.textColor)
            it.setImageDrawable(config)
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                showWebView(url = Constants.WebURL.NOTICE_URL)
            }
        }


        /**
         * pullToRefresh
         * 引っ張って更新を行う
         */
        val pullToRefresh = mView.findViewById<SwipeRefreshLayout>(R.id.my_page_pull_to_refresh)
        pullToRefresh.setOnRefreshListener {

            // While a consumable purchase is still recorded, the pull calls
            // InternalUtil.purchaseConsumable instead of reloading the page.
            if (AccessToken.currentPurchaseConsumable != null) {
                InternalUtil.purchaseConsumable(requireContext())
            } else {

                // ロード開始
                fetchInProgress = true

                // フラグの初期化
                isUser = false
                // Resetting isUser makes the next setUserData call rebuild the adapter through
                // setData. Clearing isArchive stops the scroll listener from paging until a new
                // first feed load with a user sets it again.
                isArchive = false
                isAddList = true

                // データの初期化
                userData = null
                // A fresh list, so setData builds the next adapter around it; with photoList null,
                // the next photo fetch requests the first page again.
                liveFeedList = ArrayList()
                photoList = null

                // フェッチ
                fetchNoticeData()
                // fetchUserData answers through setUserData, which starts the first live-feed load
                // and rebuilds the adapter; a missing token only hides the progress indicator.
                fetchUserData()
                fetchPhotoFeed()
            }

            // ローディング表示終了
            val mPullToRefresh = mView.findViewById<SwipeRefreshLayout>(R.id.my_page_pull_to_refresh)
            // The swipe spinner stops at once, and the progress indicator switched on through
            // fetchInProgress shows the loading instead.
            mPullToRefresh.isRefreshing = false

        }

        val recyclerView = mView.findViewById<RecyclerView>(R.id.myPageRecyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The layout manager is the GridLayoutManager set in setData. The last visible
                // position reaching itemCount - 1 means the final cell is on screen.
                val list = mView.findViewById<RecyclerView>(R.id.myPageRecyclerView).layoutManager as GridLayoutManager
                val vl = list.findLastVisibleItemPosition()

                // 最下部まで取得
                if (vl >= list.itemCount - 1) {

                    // 次のデータがあり、読み込み中ではなくアーカイブがある状態の場合
                    if (isAddList && !isLoding && isArchive) {

                        // 読み込み中フラグを立てる
                        isLoding = true

                        // データの詰め込み
                        liveFeedList.add(null)
                        // The null entry is the loading cell. With 20 entries it lands at index
                        // 20, which is adapter position 21 because of the leading user cell, so
                        // the new list size is passed.
                        adapter.notifyItemInserted(liveFeedList.size)
                        // isLoding stays set until this fetch answers, so further scroll events at
                        // the bottom do not request another page. Because photoList is already
                        // set, the photo fetch below appends its next page.
                        fetchLiveFeed(isRefresh = false)

                        // 写真も再フェッチ
                        fetchPhotoFeed()
                    }
                }
            }
        })


        // マイページに関わる変更イベント(住所変更・プロフィール変更・ポイント変更)
        userObserver.observe(requireContext()) {
            when (it.type) {
                UserEventType.POINT -> {
                    // ポイントの更新
                    val user = AccessToken.currentUser
                    // Takes the point from AccessToken.currentUser, not from the event, and passes
                    // it to the adapter as an Int. Nothing happens when there is no user, no point
                    // or no adapter yet.
                    user?.point?.let { currentPoint ->
                        if (::adapter.isInitialized) {
                            adapter.updatePoint(currentPoint.toInt())
                        }
                    }
                }
                UserEventType.PROFILE -> {
                    updateMyPage()
                }
                UserEventType.ADDRESS -> {
                    updateMyPage()

                    // お知らせ表示を非表示に変更
                    if (::adapter.isInitialized) {
                        // After an address change, the notice in the user cell is hidden in
                        // addition to the owner data being re-fetched.
                        adapter.noticeVisible(false)
                    }
                }
                else -> {
                }
            }
        }

        // 更新系イベント(予約・購入)
        updateObserver.observe(requireContext()) {
            when (it.type) {

                // The purchased item arrives serialized under "keyLiveFeedItem". Missing extras
                // are ignored, and a value that is not a LiveItem would fail the cast.
                UpdateEventType.ARCHIVE_PURCHASE -> {

                    // 購入した情報がある際
                    it.intent.extras?.getSerializable("keyLiveFeedItem")?.let { keyLiveFeedItem ->
                        purchasedArchiveList(liveItem = keyLiveFeedItem as LiveItem)
                    }
                }
                // A reservation refreshes both the notice and the owner data shown in the user
                // cell.
                UpdateEventType.RESERVE -> {
                    fetchNoticeData()
                    updateMyPage()
                }
                else -> {
                }
            }
        }

        return mView
    }

    override fun onDetach() {
        super.onDetach()

        // Releases the registrations made in onCreateView.
        userObserver.dispose()
        updateObserver.dispose()
    }

    //viewの再表示時の処理
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored for onStart, fetchUserData and fetchNoticeData; the new value takes effect the
        // next time those run.
        this.isVisibleToUser = isVisibleToUser
    }

    //endregion

    //region Protocol --------------------------------------------------------------------------------

    /**
     * editProfile: プロフィール編集表示実行関数
     */
    override fun editProfile() {
        changeFragment(EditProfileFragment())
    }

    /**
     * showUpgradePremium: プレミアムプランアップグレード表示
     * プレミアムプラン表示
     */
    override fun showUpgradePremium() {

        startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
    }

    /**
     * showPointHistory: ポイント履歴表示実行関数
     */
    override fun showPointHistory() {
        changeFragment(PointHistoryFragment())
    }

    /**
     * showPhoto: 写真一覧の表示実行関数
     */
    override fun showPhoto() {
        changeFragment(PhotoFeedFragment())
    }

    /**
     * showPhotoDetail: 写真の詳細画面
     * 写真の詳細画面表示実行関数
     *
     * @param position: 選択されたリストの位置
     */
    override fun showPhotoDetail(position: Int) {
        // Without a loaded photo list there is nothing to pass to the viewer, so the tap is
        // ignored.
        if (photoList == null) {
            return
        }

        val intent = Intent(activity, PhotoViewActivity::class.java)
        intent.putExtra(PhotoViewActivity.CODE_LIST, photoList)
        // photoIdCheck matches the given value against media ids to find the list index at which
        // the viewer opens.
        intent.putExtra(PhotoViewActivity.CODE_POSITION, photoIdCheck(position))
        startActivity(intent)
    }

    /**
     * showFollowList: フォローリスト表示実行関数
     */
    override fun showFollowList() {
        changeFragment(FollowFeedFragment())
    }

    /**
     * showCharge: 課金画面表示
     */
    override fun showCharge() {
        startActivity(InAppPurchaseActivityBuilder().build(requireContext()))
    }

    //endregion

    override fun showArchive(item: LiveItem) {
        // Hands the item and context to SubscriptionPresenter.buyViewingHistory. The
        // ARCHIVE_PURCHASE handler in onCreateView is where a purchased item is written back into
        // the feed.
        subscriptionPresenter.buyViewingHistory(item, requireContext())
    }

    /**
     * showNotice: お知らせ画面を表示実行関数
     */
    override fun showNotice() {
        showWebView(url = Constants.WebURL.NOTICE_URL)
    }

    /**
     * showIdolDetail: アイドル詳細画面表示実行関数
     *
     * @param item: 選択されたIdol
     */
    override fun showIdolDetail(item: Follow) {
        // アイドル詳細画面遷移
        val intent = Intent(requireContext(), IdolDetailActivity::class.java)
        // The detail screen receives only the followed idol's profile, under the key "profile".
        intent.putExtra("profile", item.profile)
        startActivity(intent)
    }

    /**
     * showSearch: サーチ機能表示
     */
    override fun showSearch() {



        // アイドルIdを持ってくる
        val categoryId: Int = SettingsRepository.categories.find { category ->
            category.id == AccessToken.selectedCategory
        }?.id ?: 1

        // 取得したインスタンスを変数に格納
        val fragment = SearchFragment.newInstance(category = categoryId)

        // ユーザが可視状態に遷移したのがわかるようにtrueを設定
        fragment.setUserVisibleHint(true)


        // フラグメント管理用クラスのインスタンスを取得
        val manager = childFragmentManager

        // The category is the selected one if SettingsRepository.categories contains it, and 1
        // otherwise; with selectedCategory 3 and no category 3 in the list, search opens for 1.
        // Like changeFragment, this replaces R.id.container with a back-stack entry.
        manager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, fragment)
                .commit()

    }

    /**
     * showDeliverySetting: 配信設定画面表示
     */
    override fun showDeliverySetting() {

        startActivity(DeliverySettingActivityBuilder().build(requireContext()))
    }

    /**
     * myPageNotifyDataSetChanged: マイページ先頭セルの更新とフラグのリセット
     */
    override fun myPageNotifyDataSetChanged() {

        // 初期化が済んでいる場合
        if (::adapter.isInitialized) {

            // Redraws the user cell and clears both update flags. updateMyPage performs the same
            // reset when the follow flag is already set.
            adapter.notifyItemChanged(0)
            adapter.isUpdateUser = false
            adapter.isUpdateFollow = false

        }
    }

    // MARK: - Protocol VC

    override fun changeProfile() {

        // Only the notice is re-fetched here. Owner data is refreshed by the PROFILE branch of the
        // user event handler.
        fetchNoticeData()
    }

    //region Public Functions 　---------------------------------------------------------------------

    /**
     * changeFragment: フラグメント表示実行関数
     * バックスタックに積みつつ画面遷移実行
     *
     * @param fragment: 遷移先フラグメント
     * @param titleText: バックスタック名
     */
    private fun changeFragment(fragment: Fragment, titleText: String? = null) {
        // フラグメント管理用クラスのインスタンスを取得
        val fm = childFragmentManager
        // フラグメントのトランザクションを開始
        val transaction = fm.beginTransaction()

        // The hint is set before commit so the child treats itself as shown; onStart later
        // forwards this page's own hint to the last child fragment.
        fragment.setUserVisibleHint(true)  // ユーザが可視状態に遷移したのがわかるようにtrueを設定

        // Fragmentの追加or置き換えを指示
        // 引数説明：第一引数 コンテナのView ID
        //         第二引数 置き換えるFragmentのインスタンス
        // addまたは置き換えるFragmentをtransactionに追加
        transaction.addToBackStack(titleText)
        // replace puts the screen into R.id.container, and addToBackStack lets back return to this
        // page, with titleText naming the entry (null by default).
        transaction.replace(R.id.container, fragment)
        // トランザクションをコミット
        transaction.commit()
    }

    /**
     * フェッチ関数
     */

    //写真のフェッチ
    private fun fetchPhotoFeed() {
        // The first page is requested only while photoList is null, which holds after creation and
        // after a pull-to-refresh. Later calls, such as from the scroll listener, append.
        photoUseCase.fetch(isRefresh = photoList == null, sort = PhotoSort.NEW) {
            when {
                it.isSuccess -> {
                    val photoFeed = it.getOrNull()!!
                    if (photoList != null) {
                        for (item in photoFeed.items) {
                            photoList!!.add(item)
                        }
                    } else {
                        photoList = ArrayList(photoFeed.items)
                    }
                }
                it.isFailure -> {
                    // Any failure is cast to APIError, and the dialog is shown only while the
                    // fragment is still added.
                    val error = it.exceptionOrNull() as APIError
                    if (isAdded) {
                        InternalUtility.errorDialog(error, requireContext()).show()
                    }
                }
            }
        }
    }

    //ユーザーデータのフェッチ
    private fun fetchUserData() {
        val token = AccessToken.current
        token?.let {
            // A visible page loads the owner's data; otherwise it loads the user's detail by
            // token.userId. Both results go to setUserData, which chooses between updating the
            // adapter and showing an error.
            if (isVisibleToUser) {
                userUseCase.fetchOwnerData {
                    when {
                        it.isSuccess -> {
                            val user = it.getOrNull()!!
                            setUserData(user.user, null)
                        }
                        it.isFailure -> {
                            val error = it.exceptionOrNull() as APIError
                            setUserData(null, error)
                        }
                    }
                }
            } else {
                userUseCase.fetchUserDetail(userId = token.userId) {
                    when {
                        it.isSuccess -> {
                            val user = it.getOrNull()!!
                            setUserData(user.user, null)
                        }
                        it.isFailure -> {
                            val error = it.exceptionOrNull() as APIError
                            setUserData(null, error)
                        }
                    }
                }
            }
        }
        // With no token no request is made, so the progress indicator turned on by the caller is
        // hidden here.
        if (token == null) {
            fetchInProgress = false
        }
    }

    //お知らせデータのフェッチ
    private fun fetchNoticeData() {
        if (isVisibleToUser) {

            // A notice held in SettingsRepository is used once and then cleared; otherwise one is
            // fetched, and a successful result replaces noticeData. Both visibility branches
            // follow these same steps.
            if (SettingsRepository.notice != null) {

                SettingsRepository.notice?.let {

                    noticeData = it
                    SettingsRepository.notice = null
                }


            } else {
                noticeUseCase.fetch {
                    if (it.isSuccess) {
                        val noticeData = it.getOrNull()
                        this.noticeData = noticeData

                        // Clearing the stored notice means the next call fetches again rather than
                        // reusing a stored one.
                        SettingsRepository.notice = null
                    }
                }
            }
        } else {

            if (SettingsRepository.notice != null) {

                SettingsRepository.notice?.let {

                    noticeData = it
                    SettingsRepository.notice = null
                }


            } else {
                noticeUseCase.fetch {
                    if (it.isSuccess) {
                        val noticeData = it.getOrNull()
                        this.noticeData = noticeData
                        SettingsRepository.notice = null
                    }
                }
            }
        }
    }

    /**
     * UserDataの設定
     * @param user: ユーザー
     * @param error: エラー
     */

    private fun setUserData(user: User?, error: APIError?) {
        // Nothing runs unless the fragment is still added, not detached, and has an activity,
        // because this is also called from fetch callbacks.
        if (isAdded && !isDetached && activity != null) {
            // Runs for a user or an error, not for the call that first requests the user. A refresh
            // load appends to liveFeedList and does not clear it.
            if (user != null || error != null) {
                fetchLiveFeed(isRefresh = true)
            }

            // 各種情報の更新・エラーハンドリング
            if (user != null) {

                // すでにユーザーデータが存在する場合
                if (isUser) {

                    // ユーザーデータが変更された場合
                    if (userData != user) {
                        // With a user already shown, a user that is not equal replaces userData
                        // and redraws only position 0; an equal user changes nothing.
                        userData = user

                        // フィードに対しアダプタに処理を行う
                        if (::adapter.isInitialized) {

                            // ユーザーの設定
                            adapter.user = userData!!

                            // Mypageの更新
                            adapter.notifyItemChanged(0)
                        }
                    }

                    // 初期化が完了していない場合
                } else {
                    // For the first user after creation or a refresh, setData builds the adapter
                    // and grid and hides the progress indicator.
                    userData = user

                    // dataの設定
                    setData()
                }

                // エラーが存在する場合
            } else if (error != null) {

                // The error path ends loading and shows the API error dialog, leaving any existing
                // adapter as it was.
                fetchInProgress = false

                if (isAdded) {
                    val dialog = InternalUtility.errorDialog(error, requireContext())
                    dialog.setOnDismissListener {

                    }
                    dialog.show()
                }
            } else {
                // Reached when both user and error are null, as from onCreateView with no cached
                // user. fetchUserData always answers with a user or an error, so this branch does
                // not repeat.
                // The progress dialog is dismissed in setData once a user has been set, or on an
                // error or a missing token.
                fetchInProgress = true

                fetchUserData()
            }
        }
    }

    // WebView画面の表示
    private fun showWebView(url: String) {
        // The URL travels in the fragment arguments under "url", and the screen is stacked over
        // this page the same way changeFragment does it.
        val fragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
            }
        }

        fragment.setUserVisibleHint(true)  // ユーザが可視状態に遷移したのがわかるようにtrueを設定

        // フラグメント管理用クラスのインスタンスを取得
        val fm = childFragmentManager

        // Fragmentの追加or置き換えを指示
        // 引数説明：第一引数 コンテナのView ID
        //         第二引数 置き換えるFragmentのインスタンス
        fm.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, fragment)
                .commit()
    }

    // LiveFeedをフェッチ
    private fun fetchLiveFeed(isRefresh: Boolean) {
        liveUseCase.fetchLiveFeed(isRefresh) {
            // Responses that arrive after the fragment has left its activity are dropped, because
            // requireContext in the error path needs an attached fragment.
            if (activity != null && isAdded) {
                when {
                    it.isSuccess -> {
                        val liveFeed = it.getOrNull()!!

                        // 初期化中の場合
                        if (isRefresh) {

                            // データの詰め込み
                            for (item in liveFeed.items) {
                                // A first load appends to whatever the list already holds, with no
                                // notify call of its own. archiveVisibility is applied only when a
                                // user has been set.
                                liveFeedList.add(item)
                            }

                            // ユーザーがいる場合
                            if (userData != null) {

                                // アーカイブビューの追加
                                adapter.archiveVisibility(visible = true)
                                // isArchive enables paging in the scroll listener, so paging
                                // starts only after a successful first load with a user.
                                isArchive = true
                            }

                            // 無限スクロール
                        } else {
                            // Clearing isLoding lets the next scroll to the bottom request another
                            // page.
                            isLoding = false

                            // データの置き換えを行う
                            if (liveFeedList.isNotEmpty()) {

                                //ローディングを表示しているセルを削除する
                                liveFeedList.removeAt(liveFeedList.size - 1)
                                // The last entry is taken as the placeholder. After removal the
                                // list holds 20 entries, and the removed cell was adapter position
                                // 21, the list size plus the leading cell.
                                adapter.notifyItemRemoved(liveFeedList.size + 1)

                                // 次のフィードを追加する
                                if (liveFeed.items.isNotEmpty()) {

                                    // フィードの追加
                                    for (item in liveFeed.items) {
                                        liveFeedList.add(item)
                                    }

                                    // This is the adapter position of the first appended item. With
                                    // 20 entries and 10 new ones the list reaches 30, and 21 is
                                    // passed.
                                    adapter.notifyItemRangeInserted(liveFeedList.size - liveFeed.items.size + 1, liveFeed.items.size)
                                    isAddList = true
                                } else {
                                    // An empty page, or an empty list with no placeholder to
                                    // replace, sets isAddList false, which stops paging until a
                                    // pull-to-refresh resets it.
                                    isAddList = false
                                }
                            } else {
                                isAddList = false
                            }
                        }
                    }
                    it.isFailure -> {
                        // Any failure, on a first load or a page, ends paging. For a page, the
                        // loading cell is removed only if the last entry is still the null
                        // placeholder, and then the error dialog is shown.
                        isAddList = false
                        if (!isRefresh) {
                            isLoding = false
                            if (liveFeedList.isNotEmpty() && liveFeedList[liveFeedList.size - 1] == null) {
                                liveFeedList.removeAt(liveFeedList.size - 1)
                                adapter.notifyItemRemoved(liveFeedList.size + 1)
                            }
                        }

                        // エラーハンドリング
                        val error = it.exceptionOrNull() as APIError
                        InternalUtility.errorDialog(error, requireContext()).show()
                    }
                }
            }
        }
    }

    private fun setData() {
        if (userData != null) {
            isUser = true

            // A new adapter is built around the current liveFeedList each time setData runs: on
            // the first user, and after each pull-to-refresh that returns a user.
            adapter = MyPageAdapter(fragment = this@MyPageFragment, list = liveFeedList)

            // ユーザーの設定
            adapter.user = userData!!

            var gridLayoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            // Two columns. The user cell, NONE cells and PROGRESS cells span both, and other feed
            // items take one column each, so feed items sit two to a row.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        position == 0 -> 2
                        adapter.getItemViewType(position) == MyPageFeedType.NONE.rawValue -> 2
                        adapter.getItemViewType(position) == MyPageFeedType.PROGRESS.rawValue -> 2
                        else -> 1
                    }
                }
            }

            // アダプターの設定
            mView.findViewById<RecyclerView>(R.id.myPageRecyclerView).adapter = adapter
            mView.findViewById<RecyclerView>(R.id.myPageRecyclerView).layoutManager = gridLayoutManager

            // Hides the progress indicator started by setUserData or a pull-to-refresh once the
            // list is attached.
            fetchInProgress = false
        }
    }

    //endregion

    //region 内部関数 -------------------------------------------------------------------------------

    //写真のIDチェック
    private fun photoIdCheck(id: Int): Int {
        // Returns the index of the photo whose media id equals the given value, the last match if
        // there are several, or the value itself when none matches. With ids 5, 9, 12, the value 9
        // gives 1 and 3 gives 3.
        var index = id
        photoList?.let {
            for (i in 0..it.size - 1) {
                if (it[i].media.id == id) {
                    index = i
                }
            }
        }
        return index
    }

    private fun purchasedArchiveList(liveItem: LiveItem) {

        if (liveFeedList.isEmpty()) {
            return
        }

        // 購入した情報があった場合
        for (i in 0 until liveFeedList.size) {
            // Every entry with the purchased item's id is replaced by the received item with
            // purchaseFlag set, and position i + 1 is redrawn because of the leading user cell.
            if (liveFeedList[i]?.id == liveItem.id) {

                liveFeedList[i] = liveItem
                liveFeedList[i]?.purchaseFlag = true

                adapter.notifyItemChanged(i + 1)
            }
        }
    }

    //endregion

    /**
     * updateMypage: マイページの情報を更新する関数
     */
    private fun updateMyPage() {
        if (isAdded && activity != null) {
            // Refreshes the owner data for the user cell. The response is used only while attached
            // and after setData has built the adapter, and failures are ignored.
            userUseCase.fetchOwnerData {

                if (isAdded && activity != null && ::adapter.isInitialized) {
                    when {
                        it.isSuccess -> {
                            val user = it.getOrNull()!!
                            // Setting isUser lets later notice changes redraw the user cell.
                            isUser = true
                            // The user refresh raises its flag even when nothing changed. The cell
                            // is redrawn only when the user changed and the follow flag is already
                            // set, after which both flags are cleared.
                            adapter.isUpdateUser = true

                            // ユーザーデータが変更があった場合
                            if (userData != user.user) {
                                userData = user.user

                                // ユーザーの設定
                                adapter.user = userData!!

                                // Mypageの更新
                                adapter.updateMyPage(user = userData)

                                // フォローデータもアップデートされている場合
                                if (adapter.isUpdateFollow) {

                                    // データの更新
                                    adapter.notifyItemChanged(0)

                                    // フラグのリセット
                                    adapter.isUpdateFollow = false
                                    adapter.isUpdateUser = false
                                }
                            }
                        }
                        it.isFailure -> Unit
                    }
                }
            }

            // アダプタの更新
            if (::adapter.isInitialized) {
                // Called right after the owner request is sent, without waiting for its answer.
                adapter.updateFollow()
            }
        }
    }
}
