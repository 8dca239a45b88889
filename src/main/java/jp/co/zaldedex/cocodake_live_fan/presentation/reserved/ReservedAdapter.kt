/*
 * Turns a list of schedule items into reserved-show cards for a RecyclerView, or into a single
 * empty-state row when the list is empty and the menu is not HOME. onCreateViewHolder picks the
 * holder kind from whether the list is empty, not from viewType, so all rows of one adapter are
 * the same kind. onBindViewHolder fills each card with local times, counts, background media and a
 * click handler. Taps go to the home fragment when one was given; otherwise they go to the
 * listener, which setListener must set first.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.reserved

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemReservedCardBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.home.HomeFragmentViewInput
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.core.Menu
import jp.co.zaldedex.cocodake_live_kit.core.extension.imageUrl
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ReservedAdapter(private val homeFragment: HomeFragmentViewInput?,
                      private val list: List<ScheduleItem>,
                      private val menuType: Menu,
                      private val context: Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only read when homeFragment is null; a tap before setListener has run then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    class ReservedViewHolder(internal val binding: ListItemReservedCardBinding): RecyclerView.ViewHolder(binding.root)
    class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * viewType is ignored: list is fixed at construction, so every holder this adapter creates is
     * the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (list.isNotEmpty()) {
            val b = jp.co.zaldedex.cocodake_live_fan.databinding.ListItemReservedCardBinding.inflate(LayoutInflater.from(context), parent, false)
            ReservedViewHolder(b)
        } else {
            val b = jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
            EmptyDataViewHolder(b)
        }
    }

    // Outside the home menu an empty list still shows one placeholder row
    override fun getItemCount() = if (menuType != Menu.HOME) if (list.isEmpty()) 1 else list.size else list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReservedViewHolder -> {
                val item: ScheduleItem = this.list[position] ?: return
                val binding = holder.binding

                binding.item = item

                // The date line appears only when InternalUtility.checkToday is false for the
                // start time, in "M/d(E)" form; a show starting today shows only its times.
                if (!InternalUtility.checkToday(item.startTime)) {
                    binding.startDateTextView.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "M/d(E)")
                    binding.startDateTextView.visibility = View.VISIBLE
                } else {
                    binding.startDateTextView.visibility = View.GONE
                }
                // Both times go through changeLocalTime before "HH:mm" formatting, so a card reads
                // like "19:05 START" and "21:00 end".
                binding.startTimeTextView.text = "${CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "HH:mm")} START"
                binding.endTimeTextView.text = "${CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.endTime), "HH:mm")} end"
                binding.basisTimeTextView.text = String.format(context.getString(R.string.schedule_feed_basis_time_text), CoreUtility.formattedTimer(context, item.basisTime))
                binding.basisTimeTextView.background = CoreUtility.backgroundDrawable(context, null, 16f, 1, R.color.basisTimeColor)
                // The live badge is shown only when liveStatus equals LIVE's raw value.
                binding.statusTextView.visibility = if (item.liveStatus == LiveStatus.LIVE.rawValue) View.VISIBLE else View.GONE
                // Holders are recycled, so the no-media branch clears any image left from an
                // earlier item before setting the default ticket background.
                if (item.backgroundMedia != null) {
                    binding.backImageView.imageUrl(item.backgroundMedia?.url)
                } else {
                    binding.backImageView.setImageDrawable(null)
                    binding.backImageView.background = ContextCompat.getDrawable(context, R.drawable.bg_ticket)
                }
                // The group name is hidden when it matches the profile name.
                binding.groupNameTextView.visibility = if (item.profile.groupName != item.profile.name) View.VISIBLE else View.GONE

                // The listener is set again on each bind so that it captures this position's item,
                // not one from an earlier bind of the same view.
                binding.cardView.setOnClickListener {
                    if (this.homeFragment != null) {
                        this.homeFragment.onReservedClick(item)
                    } else {
                        this.listener.onReservedClick(item)
                    }
                }
                // A null count sets empty text instead of leaving the view alone, so a recycled
                // card cannot keep the previous item's count.
                if (item.reservedCount != null) {
                    binding.reservedCountTextView.text = String.format(context.getString(R.string.schedule_feed_reserved_count), item.reservedCount)
                } else {
                    binding.reservedCountTextView.text = ""
                }

                // Visibility is set in both branches because a recycled view may arrive hidden or
                // shown.
                if (item.waitCount != null) {
                    binding.waitNumberTextView.visibility = View.VISIBLE
                    binding.waitNumberTextView.text = context.getString(R.string.wait_number, item.waitCount)
                } else {
                    binding.waitNumberTextView.visibility = View.GONE
                }
            }

            is EmptyDataViewHolder -> {
                // The placeholder row is always the RESERVED, single-line empty message.
                val empty = EmptyData(EmptyDataType.RESERVED, EmptyDataLayoutType.SINGLE_LINE)
                holder.binding.empty = empty
            }
        }
    }

    /**
     * Click target used only when the adapter was built without a home fragment.
     */
    interface Listener {
        fun onReservedClick(item: ScheduleItem)
    }
}
