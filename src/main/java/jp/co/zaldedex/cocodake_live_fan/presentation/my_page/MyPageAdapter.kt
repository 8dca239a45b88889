/*
 * Shows a profile header at position 0, followed by one row per entry of a nullable LiveItem list,
 * and a null entry renders as a loading spinner instead of archive content. When the list is
 * empty, a single empty-data row follows the header. Binding the header fetches the follow feed
 * asynchronously and builds a horizontal follow list from it. The header and empty-row bindings
 * are kept in fields, so the public update methods can change those views later without rebinding.
 * Those methods do nothing until the row they touch has been bound, and user must be assigned
 * before the header binds.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.my_page

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import java.util.Locale

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemArchiveBinding
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemMyPageBinding
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.core.MyPageFeedType
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow
import jp.co.zaldedex.cocodake_live_kit.domain.follow.FollowUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem
import jp.co.zaldedex.cocodake_live_kit.domain.user.User
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_core.utility.RoundedTransformation

class MyPageAdapter(private val fragment: MyPageViewInput, private val list: ArrayList<LiveItem?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * requireContext runs at construction, so the fragment must be attached when the adapter is
     * created, and it must also be a Fragment or the cast throws.
     */
    private val context: Context = (fragment as Fragment).requireContext()
    /**
     * Set when the header binds and null before that, and every update method checks it before
     * touching header views.
     */
    private var myPage: ListItemMyPageBinding? = null
    lateinit var followAdapter: MyPageFollowAdapter
    private var followRecyclerView: RecyclerView? = null
    /**
     * Becomes true once updateFollow has replaced the follow list contents.
     */
    var isUpdateFollow: Boolean = false
    /**
     * Only read here, in updateFollow, to decide whether the fragment is asked to refresh as well.
     */
    var isUpdateUser: Boolean = false
    /**
     * Read while binding the header, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    /**
     * updateFollow clears and refills this same instance, the one handed to MyPageFollowAdapter,
     * before notifying that adapter.
     */
    lateinit var followFeedList: ArrayList<Follow>
    private val followUseCase: FollowUseCase = FollowUseCase()
    private var shapeFrame: Drawable? = null
    private var noticeContentView: View? = null
    private var emptyDataLayout: ListItemEmptyDataBinding? = null

    /**
     * One extra slot for the header, so three items give 4 rows, and an empty list gives 2 (the
     * header plus the empty row).
     */
    override fun getItemCount(): Int = if (list.isNotEmpty()) list.size + 1 else 2

    override fun getItemViewType(position: Int): Int {
        return when (list.isNotEmpty()) {
            true -> {
                when (position) {
                    0 -> MyPageFeedType.MY_PAGE.rawValue
                    else -> when (list[position - 1] == null) {
                        true -> MyPageFeedType.PROGRESS.rawValue
                        else -> MyPageFeedType.ARCHIVE.rawValue
                    }
                }
            }
            else -> {
                when (position) {
                    0 -> MyPageFeedType.MY_PAGE.rawValue
                    else -> MyPageFeedType.NONE.rawValue
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MyPageFeedType.MY_PAGE.rawValue -> MyPageViewHolder(ListItemMyPageBinding.inflate(LayoutInflater.from(context), parent, false))
            // Both types share one holder, and onBindViewHolder switches between spinner and
            // content by whether the entry is null.
            MyPageFeedType.ARCHIVE.rawValue, MyPageFeedType.PROGRESS.rawValue -> ArchiveViewHolder(ListItemArchiveBinding.inflate(LayoutInflater.from(context), parent, false))
            MyPageFeedType.NONE.rawValue -> EmptyDataViewHolder(ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> EmptyDataViewHolder(ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyPageAdapter.MyPageViewHolder -> with(holder.binding) {
                // Kept so updateMyPage, updatePoint, updateFollow, archiveVisibility and the
                // empty-row bind can reach header views later.
                myPage = holder.binding
                // Inside with, the left side is the binding's user variable, filled from the
                // adapter's lateinit user.
                this.user = this@MyPageAdapter.user
                // The right side resolves to the binding's own RecyclerView, which is captured for
                // the follow list.
                this@MyPageAdapter.followRecyclerView = followRecyclerView
                shapeFrame = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_frame, R.color.contentBackground)

                // Runs on every header bind, so rebinding fetches again and replaces followAdapter
                // with a new instance, while a failed fetch leaves the list as it was.
                followUseCase.fetch(true) { result ->
                    when (result.isSuccess) {
                        true -> {
                            // getOrThrow cannot throw here because isSuccess was checked.
                            val feed = result.getOrThrow()
                            followFeedList = ArrayList(feed.items)
                            followAdapter = MyPageFollowAdapter(fragment, followFeedList, context)
                            followRecyclerView.apply {
                                adapter = followAdapter
                                layoutManager = LinearLayoutManager(this@MyPageAdapter.context, LinearLayoutManager.HORIZONTAL, false)
                                background = CoreUtility.backgroundDrawable(this@MyPageAdapter.context, R.color.contentBackground, 3f)
                            }
                            // Both spacers follow the same rule: shown when there are follows,
                            // hidden when the feed is empty.
                            start.visibility = if (followFeedList.isEmpty()) View.GONE else View.VISIBLE
                            end.visibility = if (followFeedList.isNotEmpty()) View.VISIBLE else View.GONE
                        }
                        false -> Unit
                    }
                }

                pointLayout.background = shapeFrame
                noticeContentView = myPageNoticeContent
                val language = Locale.getDefault().language
                // The notice appears only when addressFlag is exactly false (null hides it) and
                // the device language is Japanese.
                noticeContentView?.visibility = if (this@MyPageAdapter.user.addressFlag == false && language == "ja") View.VISIBLE else View.GONE
                myPageNoticeContent.setOnClickListener { fragment.showDeliverySetting() }
                editProfileText.setOnClickListener { fragment.editProfile() }
                upgradeImage.setOnClickListener { fragment.showUpgradePremium() }
                premiumMemberLayout.setOnClickListener { fragment.showUpgradePremium() }
                followAllViewText.setOnClickListener { fragment.showFollowList() }
                followAllViewImage.setOnClickListener { fragment.showFollowList() }
                pointHistoryAllViewText.setOnClickListener { fragment.showPointHistory() }
                pointHistoryAllViewImage.setOnClickListener { fragment.showPointHistory() }
                chargeText.setOnClickListener { fragment.showCharge() }
                photoAllViewText.setOnClickListener { fragment.showPhoto() }
                photoAllViewImage.setOnClickListener { fragment.showPhoto() }
            }
            is MyPageAdapter.ArchiveViewHolder -> with(holder.binding) {
                // The same one-slot header offset as getItemViewType.
                val feed = list[position - 1]
                when (feed) {
                    null -> {
                        archiveLayout.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                    else -> {
                        archiveLayout.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        liveFeed = feed
                        // The mask covers items whose recording is still converting or failed to
                        // convert.
                        archiveMaskLayout.visibility = when (feed.liveStatus) {
                            LiveStatus.CONVERTING.rawValue, LiveStatus.CONVERSION_FAILED.rawValue -> View.VISIBLE
                            else -> View.GONE
                        }
                        // Odd positions show startView and even positions show endView, so the
                        // first archive row (position 1) shows startView.
                        startView.visibility = if (position % 2 == 0) View.GONE else View.VISIBLE
                        endView.visibility = if (position % 2 == 0) View.VISIBLE else View.GONE
                        // Shown for purchased items unless the current user is known to subscribe,
                        // and a missing user or null flag counts as not subscribed.
                        purchasedText.visibility = if (AccessToken.currentUser?.subscriptionFlag != true && feed.purchaseFlag) View.VISIBLE else View.GONE
                        // postedTime is converted to local time first, then formatted with the
                        // pattern.
                        archiveTimeText.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(feed.postedTime), "yyyy/M/d(E) H:mm")
                        val start = ContextCompat.getColor(context, R.color.blackAlpha24)
                        val end = ContextCompat.getColor(context, android.R.color.transparent)
                        // BOTTOM_TOP puts the start colour at the bottom and fades to transparent
                        // at the top.
                        archiveTextGradationImage.background = CoreUtility.setGradientDrawable(context, start, end, null, GradientDrawable.Orientation.BOTTOM_TOP)
                        // イベント
                        archiveLayout.setOnClickListener { fragment.showArchive(feed) }
                        // Tapping does nothing when the item has no photo.
                        archivePhotoImage.setOnClickListener {
                            feed.photo?.let {
                                fragment.showPhotoDetail(it.id)
                            }
                        }
                        archiveStatusConverting.setOnClickListener { showDialog(R.string.message_recording_conversion) }
                        archiveStatusFailed.setOnClickListener { showDialog(R.string.message_recording_conversion_failed) }
                    }
                }
            }
            is MyPageAdapter.EmptyDataViewHolder -> with(holder.binding) {
                // Kept so archiveVisibility can show the empty message later.
                emptyDataLayout = this
                empty = EmptyData(EmptyDataType.ARCHIVE, EmptyDataLayoutType.SINGLE_LINE)
                // The empty message and the header's archive title both start hidden, and the
                // title is skipped when the header has not been bound.
                empryLayout.visibility = View.GONE
                myPage?.myPageArchiveSectionTitleLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Not cancelable, so only the OK button, which does nothing else, closes it.
     */
    private fun showDialog(msgId: Int) {
        AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
            .setCancelable(false)
            .setMessage(context.getString(msgId))
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()
    }


    /**
     * No effect until the header has been bound and the notice view captured.
     */
    fun noticeVisible(isVisible: Boolean) {
        when (noticeContentView != null) {
            true -> when (noticeContentView != null) {
                true -> noticeContentView?.visibility = if (isVisible) View.VISIBLE else View.GONE
                else -> Unit
            }
            else -> Unit
        }
    }

    /**
     * user情報更新
     */
    fun updateMyPage(user: User?) {
        // Uses the same language and addressFlag rule as the header bind.
        val language = Locale.getDefault().language
        // A null user or an unbound header leaves every view unchanged.
        if (myPage != null && user != null) {
            myPage?.myPageNoticeContent?.visibility = if (user.addressFlag == false && language == "ja") View.VISIBLE else View.GONE
            myPage?.nicknameText?.text = user.profile.name
            // The upgrade image and the premium badge are mutually exclusive, and a null
            // subscriptionFlag counts as not subscribed.
            myPage?.upgradeImage?.visibility = if (user.subscriptionFlag == true) View.GONE else View.VISIBLE
            myPage?.premiumMemberLayout?.visibility = if (user.subscriptionFlag == true) View.VISIBLE else View.GONE
            // Group separators come from the default locale, so 1234567 becomes "1,234,567" in
            // English.
            myPage?.pointText?.text = String.format("%,d", user.point)
            // The image is transformed by RoundedTransformation before being set into the header's
            // profile image.
            Picasso.get().load(user.profile.media.url)
                .transform(RoundedTransformation())
                .into(myPage?.profileImage)
        }
    }

    /**
     * フォロー一覧を更新します
     */
    fun updateFollow() {
        // Skipped until the header is bound and a first fetch has succeeded, since both lateinit
        // fields are set only then.
        when (myPage == null || !this::followFeedList.isInitialized || !this::followAdapter.isInitialized) {
            true -> Unit
            else -> followUseCase.fetch(true) { result ->
                when (result.isSuccess) {
                    true -> {
                        val feed = result.getOrThrow()
                        when {
                            // != compares list contents, so an unchanged feed triggers no refresh.
                            followFeedList != feed.items -> when {
                                followFeedList.isEmpty() && feed.items.isEmpty() -> Unit
                                else -> {
                                    // The list is refilled in place so the existing follow adapter
                                    // sees the new items, then a full refresh is requested.
                                    isUpdateFollow = true
                                    followFeedList.clear()
                                    followFeedList.addAll(feed.items)
                                    followAdapter.notifyDataSetChanged()
                                    // The fragment-level refresh happens only when isUpdateUser is
                                    // true.
                                    when (isUpdateUser) {
                                        true -> fragment.myPageNotifyDataSetChanged()
                                        else -> Unit
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * マイページアーカイブセクションのヘッダー/空表示を切り替える
     */
    fun archiveVisibility(visible: Boolean) {
        // Each part changes only if its binding has been captured by a bind, so calling this
        // before binding has no effect.
        when (myPage != null) {
            true -> myPage?.myPageArchiveSectionTitleLayout?.visibility = if (visible) View.VISIBLE else View.GONE
            else -> Unit
        }
        when (emptyDataLayout != null) {
            true -> emptyDataLayout?.empryLayout?.visibility = if (visible) View.VISIBLE else View.GONE
            else -> Unit
        }
    }

    /**
     * ポイントを更新する
     */
    fun updatePoint(point: Int) {
        // Uses the same grouped format as updateMyPage.
        when (myPage != null) {
            true -> myPage?.pointText?.text = String.format("%,d", point)
            else -> Unit
        }
    }

    /**
     * These holders only carry their bindings, and onBindViewHolder picks the bind branch by
     * holder class.
     */
    class MyPageViewHolder(internal val binding: ListItemMyPageBinding) : RecyclerView.ViewHolder(binding.root)
    class ArchiveViewHolder(internal val binding: ListItemArchiveBinding) : RecyclerView.ViewHolder(binding.root)
    class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding) : RecyclerView.ViewHolder(binding.root)
}
