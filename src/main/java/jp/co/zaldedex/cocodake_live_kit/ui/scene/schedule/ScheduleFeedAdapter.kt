/*
 * Binds a mixed list of schedule rows to a RecyclerView. Each RecyclerState supplies both the
 * row's type and its optional ScheduleItem. getItemViewType passes the type's int through, and
 * onCreateViewHolder maps it back to one of four view holders. onBindViewHolder then fills date
 * headers, schedule entries, a progress footer or an empty-data placeholder, with spacing, badges
 * and empty text that vary by the ScheduleType given at construction. The list is held by
 * reference, and taps on a schedule entry are forwarded to the Listener, which must be set before
 * any entry can be clicked.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveCategory
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.core.PaymentType
import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleType
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemCommonScheduleDateBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemCommonShceduleFeedBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemProgressBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ScheduleFeedAdapter(
        private val list: List<RecyclerState>,
        private val scheduleType: ScheduleType,
        private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lateinit with no default, so setListener must run before a schedule row is tapped; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Receives the ScheduleItem bound to the tapped feed row; it is called only from the click
     * handler installed in onBindViewHolder.
     */
    interface Listener {
        fun onScheduleClick(item: ScheduleItem)
    }


    /**
     * Each holder keeps nothing but its generated binding, so onBindViewHolder can reach the views
     * after checking the holder's class.
     */
    class DateViewHolder(binding: ListItemCommonScheduleDateBinding) : RecyclerView.ViewHolder(binding.root) {
        internal val binding: ListItemCommonScheduleDateBinding
        init {
            this.binding = binding
        }
    }
    class ScheduleFeedViewHolder(binding: ListItemCommonShceduleFeedBinding) : RecyclerView.ViewHolder(binding.root) {
        internal val binding: ListItemCommonShceduleFeedBinding
        init {
            this.binding = binding
        }
    }
    class ProgressViewHolder(binding: ListItemProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        internal val binding: ListItemProgressBinding
        init {
            this.binding = binding
        }
    }
    class EmptyDataViewHolder(binding: ListItemEmptyDataBinding) : RecyclerView.ViewHolder(binding.root) {
        internal val binding: ListItemEmptyDataBinding
        init {
            this.binding = binding
        }
    }

    /**
     * The row type's int becomes the view type; onCreateViewHolder relies on
     * RecyclerType.rawValueOf turning it back into the same RecyclerType.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type.int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // HEADER, BODY and FOOTER each get their own layout; any other value the lookup yields
        // falls through to the empty-data layout.
        val viewHolder: RecyclerView.ViewHolder = when (RecyclerType.rawValueOf(viewType)) {
            RecyclerType.HEADER -> {
                // Inflated with attachToRoot false because RecyclerView adds the view itself;
                // passing parent still lets the layout params resolve against it.
                val binding = ListItemCommonScheduleDateBinding.inflate(LayoutInflater.from(context), parent, false)
                DateViewHolder(binding)
            }
            RecyclerType.BODY -> {
                val binding = ListItemCommonShceduleFeedBinding.inflate(LayoutInflater.from(context), parent, false)
                ScheduleFeedViewHolder(binding)
            }
            RecyclerType.FOOTER -> {
                val binding = ListItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
                ProgressViewHolder(binding)
            }
            else -> {
                val binding = ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
                EmptyDataViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The lint warning about setting text from code is silenced for the whole bind, covering the
     * formatted strings below.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            val item = list[position].item
            val binding = holder.binding
            binding.item = item
            // New params are built on every bind, so a recycled header never keeps margins from
            // its previous position. Every header after the first gets an 8dp top gap. The first
            // header gets that gap only on FAN_IDOL_DETAIL and otherwise sits flush at the top.
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (position == 0 ) {
                when(scheduleType) {
                    ScheduleType.FAN_IDOL_DETAIL ->  params.setMargins(0, 8.toPx(context), 0, 0)
                    else ->  params.setMargins(0, 0, 0, 0)
                }
            } else {
                params.setMargins(0, 8.toPx(context), 0, 0)
            }
            binding.liveDateTextView.layoutParams = params
            // Text is only set when startTime exists; the time is converted to local time first
            // and then formatted as month/day plus weekday.
            item?.startTime?.let {
                binding.liveDateTextView.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(it), "M/d(E)")
            }
        } else if (holder is ScheduleFeedViewHolder) {
            // A body row without an item is left unbound.
            val item = list[position].item ?: return
            val binding = holder.binding
            binding.item = item
            // The divider shows only when the previous row has the same type, so the first entry
            // after a date header has none; row 0 is skipped because it has no predecessor.
            if (position != 0) {
                val type = list[position].type
                val type1 = list[position - 1].type
                binding.border.visibility = if (type == type1) View.VISIBLE else View.GONE
            }

            // Color specification
            // カラー指定
            val color1 = ContextCompat.getColor(context, R.color.soldGradStartColor)
            val color2 = ContextCompat.getColor(context, R.color.soldGradEndColor)
            // The sold badge gets a left-to-right gradient between the two sold colors, built
            // through CoreUtility with the 16f value passed through.
            binding.soldTextView.background = CoreUtility.setGradientDrawable(context, color1, color2, 16f, GradientDrawable.Orientation.LEFT_RIGHT)
            
            // Lottery question and sold out not displayed at the same time
            // 抽選問題と売り切れ同時に表示しない
            val liveCategory = item.liveCategory
            // A lottery-style entry is a LIMIT-category live that has a lotteryStatus and needs no
            // payment. For it the sold badge is hidden, and a reserve-status entry reads as
            // reception ended in navy instead of accepting in green.
            val isLottery = (liveCategory == LiveCategory.LIMIT.rawValue) && (item.lotteryStatus != null && item.paymentType == PaymentType.UN_NECESSARY.rawValue)
            when (item.liveStatus) {
                LiveStatus.LIVE.rawValue, LiveStatus.RESERVE.rawValue -> {
                    binding.statusTextView.visibility = View.VISIBLE
                    binding.soldTextView.visibility = if (isLottery) View.GONE else View.VISIBLE

                    // LIVEステータス or RESERVEステータス
                    if (item.liveStatus == LiveStatus.LIVE.rawValue) {
                        binding.statusTextView.text = context.getString(R.string.live_status_live)
                        binding.statusTextView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_status, R.color.pink)
                    } else {
                        if (isLottery) {
                            binding.statusTextView.text = context.getString(R.string.live_status_reception_end)
                            binding.statusTextView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_status, R.color.navyAlpha)
                        } else {
                            binding.statusTextView.text = context.getString(R.string.live_status_accepting_fan)
                            binding.statusTextView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_status, R.color.green)
                        }
                    }

                    // Sold out display
                    // 売り切れ表示
                    when {
                        // Order matters: isSoldOut wins over a seat count. With remainingSeats 3
                        // the formatted remaining-seats text is shown, with 0 or less it falls
                        // back to sold out, and with null the badge is hidden. When isLottery
                        // already hid the badge, the text is still set but stays invisible.
                        item.isSoldOut -> binding.soldTextView.text = context.getString(R.string.sold_out_status)
                        item.remainingSeats != null -> {
                            if (item.remainingSeats!! > 0 ) {
                                binding.soldTextView.text = String.format(context.getString(R.string.schedule_feed_remaining_seats), item.remainingSeats)
                            } else {
                                binding.soldTextView.text = context.getString(R.string.sold_out_status)
                            }
                        }
                        else -> binding.soldTextView.visibility = View.GONE
                    }
                }
                else -> {
                    // Any other live status hides both the status and sold badges.
                    binding.statusTextView.visibility = View.GONE
                    binding.soldTextView.visibility = View.GONE
                }
            }
            // basisTime passes through CoreUtility.formattedTimer before being inserted into the
            // basis-time string resource.
            binding.basisTimeTextView.text = String.format(context.getString(R.string.schedule_feed_basis_time_m), CoreUtility.formattedTimer(context, item.basisTime))
            // Idol name is shown only for the fan schedule type
            if (scheduleType == ScheduleType.FAN_SCHEDULE) {
                binding.idolNameTextView.visibility = View.VISIBLE
                // The group name is hidden when it equals the profile name, so the same text is
                // not shown twice.
                binding.groupNameTextView.visibility = if (item.profile.groupName == item.profile.name) View.GONE else View.VISIBLE
            } else {
                binding.idolNameTextView.visibility = View.GONE
                binding.groupNameTextView.visibility = View.GONE
            }

            // Campaign
            // キャンペーン
            binding.campaignImageView.visibility = if (item.campaignPoint != null) View.VISIBLE else View.INVISIBLE
            // The campaign image uses INVISIBLE, keeping its space, while the strike-through line
            // is removed entirely with GONE. The trial badge below also uses INVISIBLE, and
            // trialFlag == true treats a null flag as not trial.
            binding.strikeThrough.visibility = if (item.campaignPoint != null) View.VISIBLE else View.GONE
            // Trial
            binding.trialImageView.visibility = if (item.trialFlag == true) View.VISIBLE else View.INVISIBLE
            // Limited
            binding.limitedImageView.visibility = if (item.liveCategory == LiveCategory.LIMIT.rawValue) View.VISIBLE else View.GONE
            // Lottery
            binding.lotteryImageView.visibility = if (item.liveCategory == LiveCategory.LOTTERY.rawValue) View.VISIBLE else View.GONE
            // Padding depends on whether the campaign or trial badge is shown
            if (item.campaignPoint != null || item.trialFlag == true) {
                // With a campaign or trial badge present, the detail layout reserves 48dp on the
                // right; otherwise it reserves 8dp.
                binding.liveDetailLayout.setPadding(0, 0, 48.toPx(context), 0)
            } else {
                binding.liveDetailLayout.setPadding(0, 0, 8.toPx(context), 0)
            }

            binding.scheduleFeedLayout.setOnClickListener {
                // The lambda captures this bind's item, so a rebound holder reports its new item;
                // it throws if setListener was never called.
                listener.onScheduleClick(item)
            }

        } else if (holder is ProgressViewHolder) {

        } else if (holder is EmptyDataViewHolder) {
            val binding = holder.binding
            // The empty message and layout depend on scheduleType. FAN_SCHEDULE fills the space,
            // while FAN_INTEREST and every other type use a single line, the other types with the
            // idol-detail message.
            binding.empty = when(scheduleType) {
                ScheduleType.FAN_SCHEDULE -> EmptyData(EmptyDataType.SCHEDULE, EmptyDataLayoutType.FILL)
                ScheduleType.FAN_INTEREST -> EmptyData(EmptyDataType.SCHEDULE_INTEREST, EmptyDataLayoutType.SINGLE_LINE)
                else -> EmptyData(EmptyDataType.SCHEDULE_IDOL_DETAIL, EmptyDataLayoutType.SINGLE_LINE)
            }
        }
    }
}
