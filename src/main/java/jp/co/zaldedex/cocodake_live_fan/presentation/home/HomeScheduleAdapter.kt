/*
 * Binds a list of schedule items to RecyclerView cards, or shows a single empty-state row when the
 * list is empty. The holder type depends only on whether the list is empty, so a list never mixes
 * cards and the placeholder. For each card, the bind step works out the status badge, the
 * sold/join label, the category tag, the text padding and the group name visibility from the
 * item's fields. The fetch type picks the date format and the empty message, and it is passed back
 * to the fragment when a card is clicked.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemScheduleCardBinding
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveCategory
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.core.PaymentType
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFetchType
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * スケジュールリスト一覧のアダプター定義
 */
class HomeScheduleAdapter(
        private val fragment: HomeFragmentViewInput?,
        private val list: List<ScheduleItem>,
        private val type: ScheduleFetchType,
        private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Card holder; its binding gets the item assigned directly for data binding.
     */
    class ScheduleViewHolder(internal val binding: ListItemScheduleCardBinding) : RecyclerView.ViewHolder(binding.root)
    class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * viewType is ignored: a non-empty list always inflates cards and an empty list always
     * inflates the empty-state layout, which matches the single row reported by getItemCount.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (list.isNotEmpty()) {
            val binding = ListItemScheduleCardBinding.inflate(LayoutInflater.from(context), parent, false)
            ScheduleViewHolder(binding)
        } else {
            val binding = ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
            EmptyDataViewHolder(binding)
        }
    }

    /**
     * Reports one row for an empty list so the placeholder appears; for example, 0 items gives 1
     * row and 3 items gives 3 rows.
     */
    override fun getItemCount(): Int {
        return if (list.isEmpty()) 1 else list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScheduleViewHolder -> {
                // Card holders only exist when the list is non-empty, so position indexes the list
                // directly.
                val item = list[position] ?: return
                val binding = holder.binding
                binding.item = item

                val fadeStartColor = ContextCompat.getColor(context, android.R.color.transparent)
                val fadeEndColor   = ContextCompat
                        .getColor(context, R.color.blackAlpha24)
                // The overlay fades top to bottom from transparent to blackAlpha24 on every bind,
                // because recycled views keep their previous background.
                binding.gradeImageView.background = CoreUtility.setGradientDrawable(context, fadeStartColor, fadeEndColor, null, GradientDrawable.Orientation.TOP_BOTTOM)

                // 開始時間テキストラベルの設定
                val startTimeText = if (type == ScheduleFetchType.TODAY) {
                    "${CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "H:mm")}~"
                } else {
                    "${CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "M/d(E) H:mm")}~"
                }
                binding.startTimeTextView.text = startTimeText
                // The start time badge reuses shape_live_time, tinted with liveTimeColor; the
                // status badge below uses the same shape with other tints.
                binding.startTimeLayout.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_live_time, R.color.liveTimeColor)

                // 売り切れラベルの背景設定
                val soldOutOrEndGradStartColor = ContextCompat.getColor(context, R.color.soldGradStartColor)
                val soldOutOrEndGradEndColor = ContextCompat.getColor(context, R.color.soldGradEndColor)
                binding.soldTextView.background = CoreUtility.setGradientDrawable(context, soldOutOrEndGradStartColor, soldOutOrEndGradEndColor, null, GradientDrawable.Orientation.LEFT_RIGHT)

                // True only when the category is LIMIT, a lottery status is present and the
                // payment type equals UN_NECESSARY. It hides the sold label and turns a
                // non-sold-out reservation into "reception end".
                val isLotteryResultPayment = item.liveCategory == LiveCategory.LIMIT.rawValue && item.lotteryStatus != null &&
                        item.paymentType != null && item.paymentType!! == PaymentType.UN_NECESSARY.rawValue


                // LIVE and RESERVE show the status and sold labels instead of the start time; any
                // other status shows only the start time.
                when(item.liveStatus) {
                    LiveStatus.LIVE.rawValue,
                    LiveStatus.RESERVE.rawValue -> {
                        binding.statusTextView.visibility = View.VISIBLE
                        binding.soldTextView.visibility = if (isLotteryResultPayment) View.GONE else View.VISIBLE
                        binding.startTimeLayout.visibility = View.GONE

                        // LIVE wins over every other check. For example, a RESERVE item that is
                        // not sold out gets a green "accepting" badge, unless
                        // isLotteryResultPayment is true, in which case it gets a navy "reception
                        // end" badge, the same as a sold-out item.
                        when {
                            item.liveStatus == LiveStatus.LIVE.rawValue -> {
                                binding.statusTextView.text = context.getString(R.string.live_status_live)
                                binding.statusTextView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_live_time, R.color.pinkAlpha)
                            }
                            !item.isSoldOut -> {
                                if (isLotteryResultPayment) {
                                    binding.statusTextView.text = context.getString(R.string.live_status_reception_end)
                                    binding.statusTextView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_live_time, R.color.navyAlpha)
                                } else {
                                    binding.statusTextView.text = context.getString(R.string.live_status_accepting_fan)
                                    binding.statusTextView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_live_time, R.color.greenAlpha)
                                }
                            }
                            else -> {
                                binding.statusTextView.text = context.getString(R.string.live_status_reception_end)
                                binding.statusTextView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_live_time, R.color.navyAlpha)
                            }
                        }

                        // The sold-out flag wins; otherwise remainingSeats decides: 0 gives "sold
                        // out", 5 gives "tap to join", and null falls back to "tap to join". The
                        // text is set even when the label is hidden.
                        if (item.isSoldOut) {
                            binding.soldTextView.text = context.getString(R.string.sold_out_status)
                        } else if (item.remainingSeats != null) {
                            binding.soldTextView.text = if (item.remainingSeats!! > 0) context.getString(R.string.tap_to_join)
                            else context.getString(R.string.sold_out_status)
                        } else {
                            binding.soldTextView.text = context.getString(R.string.tap_to_join)
                        }
                    }
                    else -> {
                        binding.statusTextView.visibility = View.GONE
                        binding.soldTextView.visibility = View.GONE
                        binding.startTimeLayout.visibility = View.VISIBLE
                    }
                }

                // Only LIMIT and LOTTERY get a tag icon; every other category hides the tag so a
                // recycled view does not keep an old icon.
                when (item.liveCategory) {
                    LiveCategory.LIMIT.rawValue -> {
                        binding.tagImageView.background = ContextCompat.getDrawable(context, R.drawable.ic_limited)
                        binding.tagImageView.visibility = View.VISIBLE
                    }
                    LiveCategory.LOTTERY.rawValue -> {
                        binding.tagImageView.background = ContextCompat.getDrawable(context, R.drawable.ic_lottery)
                        binding.tagImageView.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.tagImageView.visibility = View.GONE
                    }
                }

                // Any non-null campaignPoint shows the campaign image, including a value of 0.
                val isDisplayCampaign = item.campaignPoint != null
                binding.campaignImageView.visibility = if (isDisplayCampaign) View.VISIBLE else View.GONE

                // Compared with true so that a null trialFlag counts as hidden.
                binding.trialImageView.visibility = if (item.trialFlag == true) View.VISIBLE else View.GONE

                // This reads the tag visibility set just above, so it must run after the category
                // check. Names get 52 of right padding to clear the tag, or 8 without it,
                // converted with toPx.
                if (binding.tagImageView.visibility == View.VISIBLE) {
                    val rightPadding = 52
                    binding.groupNameTextView.setPadding(0, 0, rightPadding.toPx(context), 0)
                    binding.idolNameTextView.setPadding(0, 0, rightPadding.toPx(context), 0)
                } else {
                    val rightPadding = 8
                    binding.groupNameTextView.setPadding(0, 0, rightPadding.toPx(context), 0)
                    binding.idolNameTextView.setPadding(0, 0, rightPadding.toPx(context), 0)
                }

                // The group name is hidden when it equals the profile name, so the same text is
                // not shown twice.
                binding.groupNameTextView.visibility = if (item.profile.groupName == item.profile.name) View.GONE else View.VISIBLE
                // Sends the item and this adapter's fetch type; when fragment is null the click
                // does nothing.
                binding.cardView.setOnClickListener {
                    fragment?.onScheduleClick(item, type)
                }
            }
            is EmptyDataViewHolder -> {
                // TODAY shows the today message, and any other fetch type shows the next-day
                // message, both in single-line layout.
                holder.binding.empty = if (type == ScheduleFetchType.TODAY) {
                    EmptyData(EmptyDataType.SCHEDULE_TODAY, EmptyDataLayoutType.SINGLE_LINE)
                } else {
                    EmptyData(EmptyDataType.SCHEDULE_NEXT_DAY, EmptyDataLayoutType.SINGLE_LINE)
                }
            }
        }
    }
}
