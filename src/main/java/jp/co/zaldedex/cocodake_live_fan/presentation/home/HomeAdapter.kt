/*
 * Builds the home screen's scrolling list from HomeRecyclerState rows. Each row's type picks one
 * of eight view holder classes: notices, a banner carousel, winning and reserved schedules, today
 * and next-day schedule grids, a ranking podium with the ranks below it, and section titles.
 * getItemViewType turns the row's type into an int, onCreateViewHolder turns that int back into a
 * holder, and onBindViewHolder switches on the holder class to fill it from the state at that
 * position. Most rows host a nested RecyclerView whose child adapter is created anew on every
 * bind, and all clicks go through the optional fragment callback. The public fields keep the
 * banner view, the schedule adapters and the schedule lists from the latest binds so that other
 * code can reach them.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutRecyclerViewBinding
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutWinningBinding
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemNoticeBinding
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemRankingTopBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.reserved.ReservedAdapter
import jp.co.zaldedex.cocodake_live_kit.core.HomeRecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.MarginItemDecoration
import jp.co.zaldedex.cocodake_live_kit.core.MarginType
import jp.co.zaldedex.cocodake_live_kit.core.Menu
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFetchType
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemSectionTitleBinding
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import kotlin.math.min

/**
 * The list is only read by position and its size is the item count, so the caller must keep it in
 * step with any notify calls. Every fragment call uses a null-safe call, so a null fragment turns
 * all clicks and the banner drag report into no-ops.
 */
class HomeAdapter(private val fragment: HomeFragmentViewInput?,
                  private val list: List<HomeRecyclerState>,
                  private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced on each banner bind. Reading it before any banner row has bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerAdapter: HomeBannerAdapter
    /**
     * Null until a banner row binds. After that it points at the nested view from the latest
     * banner bind and is not cleared when that holder is recycled.
     */
    var bannerRecyclerView: RecyclerView? = null
    /**
     * Replaced each time a schedule row that is not TODAY binds, and null until then.
     */
    var scheduleNextDayAdapter: HomeScheduleAdapter? = null
    /**
     * Replaced each time a TODAY schedule row binds, and null until then.
     */
    var scheduleTodayAdapter: HomeScheduleAdapter? = null
    /**
     * Each TODAY bind assigns a fresh list and hands that same object to the new
     * scheduleTodayAdapter, so a reference taken before the bind no longer matches what is shown.
     */
    var scheduleTodayList = arrayListOf<ScheduleItem>()
    /**
     * Filled the same way as the today list, but capped at 20 entries.
     */
    var scheduleNextDayList = arrayListOf<ScheduleItem>()

    // セルのレイアウトタイプ
    internal class NoticeViewHolder        (internal val binding: ListItemNoticeBinding)       : RecyclerView.ViewHolder(binding.root)
    internal class BannerViewHolder        (internal val binding: LayoutRecyclerViewBinding)   : RecyclerView.ViewHolder(binding.root)
    internal class WinningViewHolder       (internal val binding: LayoutWinningBinding)        : RecyclerView.ViewHolder(binding.root)
    internal class ReservedViewHolder      (internal val binding: LayoutRecyclerViewBinding)   : RecyclerView.ViewHolder(binding.root)
    internal class ScheduleViewHolder      (internal val binding: LayoutRecyclerViewBinding)   : RecyclerView.ViewHolder(binding.root)
    internal class RankingTopViewHolder    (internal val binding: ListItemRankingTopBinding)   : RecyclerView.ViewHolder(binding.root) {
        // Captured once from the inflated layout. A later bind that swaps in the second-place
        // drawable can then restore the original when the holder is reused for a ranking whose
        // third entry is not rank 2.
        internal val defaultRankBackground3 = binding.rankImageView3.background
    }
    internal class RankingItemViewHolder   (internal val binding: LayoutRecyclerViewBinding)   : RecyclerView.ViewHolder(binding.root)
    internal class SectionTitleViewHolder  (internal val binding: ListItemSectionTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * HomeRecyclerType.rawValueOf in onCreateViewHolder must map this int back to the same type,
     * or the row gets the wrong holder.
     */
    override fun getItemViewType(position: Int): Int = list[position].type.int

    /**
     * TODAY and NEXT_DAY share one holder class and are told apart only during binding, by reading
     * the row's type. Any type not listed, including section headers, falls to the section title
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (HomeRecyclerType.rawValueOf(viewType)) {
            HomeRecyclerType.NOTICE       -> NoticeViewHolder        (ListItemNoticeBinding       .inflate(LayoutInflater.from(context), parent, false))
            HomeRecyclerType.BANNER       -> BannerViewHolder        (LayoutRecyclerViewBinding   .inflate(LayoutInflater.from(context), parent, false))
            HomeRecyclerType.WINNING      -> WinningViewHolder       (LayoutWinningBinding        .inflate(LayoutInflater.from(context), parent, false))
            HomeRecyclerType.RESERVED     -> ReservedViewHolder      (LayoutRecyclerViewBinding   .inflate(LayoutInflater.from(context), parent, false))
            HomeRecyclerType.TODAY,
            HomeRecyclerType.NEXT_DAY     -> ScheduleViewHolder      (LayoutRecyclerViewBinding   .inflate(LayoutInflater.from(context), parent, false))
            HomeRecyclerType.RANKING_TOP  -> RankingTopViewHolder    (ListItemRankingTopBinding   .inflate(LayoutInflater.from(context), parent, false))
            HomeRecyclerType.RANKING_ITEM -> RankingItemViewHolder   (LayoutRecyclerViewBinding   .inflate(LayoutInflater.from(context), parent, false))
            else                          -> SectionTitleViewHolder  (ListItemSectionTitleBinding .inflate(LayoutInflater.from(context), parent, false))
        }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the holder class, not by the state. Branches that return early
        // leave the recycled holder showing whatever it was last bound to.
        when (holder) {
            is NoticeViewHolder -> {
                val binding: ListItemNoticeBinding = holder.binding
                val notice = list[position].notice
                binding.notice = notice
                // A null notice keeps its row but collapses it with GONE, so the item count is
                // unchanged.
                if (notice != null) {
                    // The time is converted to local time first, then formatted as year/month/day
                    // with no leading zeros on month or day.
                    binding.noticeTimeTextView.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(notice.time), "yyyy/M/d")
                    binding.noticeLayout.visibility = View.VISIBLE
                    binding.noticeLayout.setOnClickListener { fragment?.onNoticeClick(notice.url) }
                } else {
                    binding.noticeLayout.visibility = View.GONE
                }
            }
            is BannerViewHolder -> {
                val binding : LayoutRecyclerViewBinding = holder.binding
                // A row without a banner feed returns here and keeps any carousel from an earlier
                // bind.
                val bannerFeed = list[position].bannerFeed ?: return
                val items = arrayListOf<BannerItem>()
                // The range 0..20 is inclusive, so the feed is repeated 21 times: a feed of 3
                // banners gives 63 entries.
                for (i in 0..20) {
                    items.addAll(bannerFeed.items)
                }
                val snapHelper = LinearSnapHelper()
                // SnapHelper.attachToRecyclerView throws IllegalStateException if the view already
                // has a fling listener, so a recycled view must have it cleared before the new
                // snap helper can attach.
                binding.recyclerView.onFlingListener = null
                // The last bind's listeners go too, the snap helper's among them; the new snap
                // helper adds its own.
                binding.recyclerView.clearOnScrollListeners()
                snapHelper.attachToRecyclerView(binding.recyclerView)
                bannerAdapter = HomeBannerAdapter(fragment, items, context)
                binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.adapter = bannerAdapter
                binding.recyclerView.isFocusable = false
                // Only the drag state is passed on, which happens when the user starts to
                // touch-scroll the carousel. Settling and idle states are ignored.
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            fragment?.setBannerStop(newState)
                        }
                    }
                })
                // Set last, once the view has its layout manager and adapter.
                bannerRecyclerView = binding.recyclerView
            }
            is WinningViewHolder -> {
                val binding : LayoutWinningBinding = holder.binding
                val scheduleFeed = list[position].scheduleFeed
                // A null feed hides the whole winning block instead of returning, so a recycled
                // holder does not show stale cards.
                if (scheduleFeed != null) {
                    val items = arrayListOf<ScheduleItem>()
                    items.addAll(scheduleFeed.items)
                    val adapter = HomeWinningAdapter(fragment, items, context)
                    binding.winningRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // Padding of 12dp at the start and 18dp at the end, turned into pixels for
                    // this context.
                    binding.winningRecyclerView.setPadding(12.toPx(context), 0, 18.toPx(context), 0)
                    // Item decorations stay on a reused view across binds. Adding one only when
                    // none exists keeps the margins from stacking on every rebind.
                    if (binding.winningRecyclerView.itemDecorationCount == 0) {
                        binding.winningRecyclerView.addItemDecoration(MarginItemDecoration(12.toPx(context), MarginType.WINNING))
                    }
                    val snapHelper = LinearSnapHelper()
                    // Cleared for the same reason as in the banner branch, so the new snap helper
                    // can attach to a recycled view.
                    binding.winningRecyclerView.onFlingListener = null
                    snapHelper.attachToRecyclerView(binding.winningRecyclerView)
                    binding.winningRecyclerView.adapter = adapter
                    binding.winningRecyclerView.isFocusable = false
                    binding.winningLayout.visibility = View.VISIBLE
                } else {
                    binding.winningLayout.visibility = View.GONE
                }
            }
            is ReservedViewHolder -> {
                val binding : LayoutRecyclerViewBinding = holder.binding
                // A null feed returns early, so a recycled holder keeps its previous reserved
                // list.
                val scheduleFeed = list[position].scheduleFeed ?: return
                val items = arrayListOf<ScheduleItem>()
                items.addAll(scheduleFeed.items)
                val adapter = ReservedAdapter(fragment, items, Menu.HOME, context)
                binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.isFocusable = false
            }
            is ScheduleViewHolder -> {
                val binding: LayoutRecyclerViewBinding = holder.binding
                val type = list[position].type
                val scheduleFeed = list[position].scheduleFeed
                // Any type other than TODAY that reaches this holder, such as NEXT_DAY, is fetched
                // as OTHERS.
                val fetchType = if (type == HomeRecyclerType.TODAY) ScheduleFetchType.TODAY else ScheduleFetchType.OTHERS
                if (fetchType == ScheduleFetchType.TODAY) {
                    scheduleTodayList = arrayListOf()
                    if (scheduleFeed != null) {
                        scheduleTodayList.addAll(scheduleFeed.items)
                    }
                    // Items are laid out in a two-column grid. An empty list gets a single
                    // vertical column instead.
                    if (scheduleTodayList.isNotEmpty()) {
                        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                        // Guarded like the winning row, so a rebind never adds a second margin
                        // decoration.
                        if (binding.recyclerView.itemDecorationCount == 0) {
                            binding.recyclerView.addItemDecoration(MarginItemDecoration(6.toPx(context), MarginType.HOME_SCHEDULE_FAN))
                        }
                    } else {
                        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                    scheduleTodayAdapter = HomeScheduleAdapter(fragment, scheduleTodayList, fetchType, context)
                    binding.recyclerView.adapter = scheduleTodayAdapter
                } else {
                    scheduleNextDayList = arrayListOf()
                    if (scheduleFeed != null) {
                        // Keeps at most the first 20 items: a feed of 35 shows 20, and a feed of 7
                        // shows all 7.
                        for (i in 0 until min(scheduleFeed.items.size, 20)) {
                            scheduleNextDayList.add(scheduleFeed.items[i])
                        }
                    }
                    if (scheduleNextDayList.isNotEmpty()) {
                        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                        if (binding.recyclerView.itemDecorationCount == 0) {
                            binding.recyclerView.addItemDecoration(MarginItemDecoration(6.toPx(context), MarginType.HOME_SCHEDULE_FAN))
                        }
                    } else {
                        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                    scheduleNextDayAdapter = HomeScheduleAdapter(fragment, scheduleNextDayList, fetchType, context)
                    binding.recyclerView.adapter = scheduleNextDayAdapter
                }
                // Applied after either branch, so both schedule kinds are left non-focusable.
                binding.recyclerView.isFocusable = false
            }
            is RankingTopViewHolder -> {
                val binding : ListItemRankingTopBinding = holder.binding
                // Unlike the ranking list row below, a missing ranking returns here and leaves the
                // previous podium visible.
                val liveRanking = list[position].liveRanking ?: return
                // A ranking with fewer than three items, or a null entry among the first three,
                // ends the bind early.
                val rankItem1 = liveRanking.items.getOrNull(0) ?: return
                val rankItem2 = liveRanking.items.getOrNull(1) ?: return
                val rankItem3 = liveRanking.items.getOrNull(2) ?: return
                binding.rank1 = rankItem1
                binding.rank2 = rankItem2
                binding.rank3 = rankItem3
                // Builds a top-to-bottom gradient from transparent to white as the background of
                // gradeHalfImageView.
                val startColor = ContextCompat.getColor(context, android.R.color.transparent)
                val endColor = ContextCompat.getColor(context, R.color.white)
                binding.gradeHalfImageView.background = CoreUtility.setGradientDrawable(context, startColor, endColor, null, GradientDrawable.Orientation.TOP_BOTTOM)

                // Visibility is reset to the default before the rank check because the holder may
                // be reused. Without this, the sub views from an earlier bind would stay visible.
                binding.profileImageView2.visibility = View.VISIBLE
                binding.rankImageView2.visibility = View.VISIBLE
                binding.profileImageViewSub2.visibility = View.GONE
                binding.rankImageViewSub2.visibility = View.GONE
                // When the second entry carries rank 1, its main image and badge are swapped for
                // the sub variants.
                if (rankItem2.rank == 1) {
                    binding.profileImageView2.visibility = View.GONE
                    binding.rankImageView2.visibility = View.GONE
                    binding.profileImageViewSub2.visibility = View.VISIBLE
                    binding.rankImageViewSub2.visibility = View.VISIBLE
                }
                binding.profileImageView3.visibility = View.VISIBLE
                binding.rankImageView3.visibility = View.VISIBLE
                binding.profileImageViewSub3.visibility = View.GONE
                binding.rankImageViewSub3.visibility = View.GONE
                // Restores the background captured at creation before the rank check below may
                // replace it.
                binding.rankImageView3.background = holder.defaultRankBackground3
                // Rank 1 switches to the sub views, rank 2 puts the second-place drawable on the
                // badge, and any other rank keeps the defaults set just above.
                when (rankItem3.rank) {
                    1 -> {
                        binding.profileImageView3.visibility = View.GONE
                        binding.rankImageView3.visibility = View.GONE
                        binding.profileImageViewSub3.visibility = View.VISIBLE
                        binding.rankImageViewSub3.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.rankImageView3.background = ContextCompat.getDrawable(context, R.drawable.ic_second)
                    }
                }
                // The group name is shown only when it differs from the profile name. INVISIBLE
                // keeps the view's space in the layout, unlike GONE.
                binding.groupNameTextView1.visibility = if (rankItem1.profile.groupName != rankItem1.profile.name) View.VISIBLE else View.INVISIBLE
                binding.groupNameTextView2.visibility = if (rankItem2.profile.groupName != rankItem2.profile.name) View.VISIBLE else View.INVISIBLE
                binding.groupNameTextView3.visibility = if (rankItem3.profile.groupName != rankItem3.profile.name) View.VISIBLE else View.INVISIBLE
                // Each listener captures the item from this bind, so rebinding replaces it with
                // the current entry.
                binding.rankingLayout1.setOnClickListener { fragment?.onRankingClick(rankItem1) }
                binding.rankingLayout2.setOnClickListener { fragment?.onRankingClick(rankItem2) }
                binding.rankingLayout3.setOnClickListener { fragment?.onRankingClick(rankItem3) }
            }
            is RankingItemViewHolder -> {
                val binding : LayoutRecyclerViewBinding = holder.binding
                val liveRanking = list[position].liveRanking
                val items = arrayListOf<LiveRankingItem>()
                if (liveRanking != null) {
                    // Skips the first three entries, which the podium row shows, and keeps every
                    // later entry whose rank is below 21. Indexes 3 to 7 with ranks 4, 5, 20, 21
                    // and 22 keep only ranks 4, 5 and 20. Each entry must be non-null here.
                    for (i in 3 until liveRanking.items.size) {
                        val item = liveRanking.items[i]
                        if (item!!.rank < 21) {
                            items.add(item)
                        }
                    }
                }
                // A null ranking still gets an adapter, just with an empty list, so the row clears
                // instead of keeping stale items.
                val adapter = HomeRankingAdapter(fragment, items, context)
                binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.isFocusable = false
            }
            is SectionTitleViewHolder -> {
                val sectionType = list[position].sectionType
                val binding : ListItemSectionTitleBinding = holder.binding
                // RESERVED, TODAY and NEXT_DAY each get their own title. Any other type, and a
                // null sectionType, fall back to the monthly record title.
                binding.sectionTitleTextView.text = sectionType?.let {
                    when (it) {
                        HomeRecyclerType.RESERVED -> context.getString(R.string.home_reserved)
                        HomeRecyclerType.TODAY    -> context.getString(R.string.home_today)
                        HomeRecyclerType.NEXT_DAY -> context.getString(R.string.home_next_day)
                        else -> context.getString(R.string.home_monthly_record)
                    }
                } ?: context.getString(R.string.home_monthly_record)
                // The "see all" control is shown only for NEXT_DAY. Its listener is set on every
                // bind but cannot be reached while the control is hidden.
                binding.allSeeLayout.visibility = if (sectionType == HomeRecyclerType.NEXT_DAY) View.VISIBLE else View.GONE
                binding.allSeeLayout.setOnClickListener { fragment?.onAllSeeClick() }
                // The cautions text is shown and filled only for RESERVED. For other types it
                // stays hidden and keeps whatever text it had before.
                binding.sectionContentText.visibility = if (sectionType == HomeRecyclerType.RESERVED) View.VISIBLE else View.GONE
                if (sectionType == HomeRecyclerType.RESERVED) {
                    binding.sectionContentText.text = context.getString(R.string.top_reserve_cautions_message)
                }
            }
        }
    }
}
