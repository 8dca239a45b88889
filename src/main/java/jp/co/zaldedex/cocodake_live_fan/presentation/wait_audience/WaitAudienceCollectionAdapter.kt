/*
 * Fills a RecyclerView with either waiting-audience rows or goods cells, chosen by the type of the
 * first item. onBindViewHolder branches on the holder kind. Wait rows show a count and a wait
 * estimate computed from the schedule item. Goods cells get a square size, a wider left margin for
 * the first cell, and a click handler that passes the bound item to the listener.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemWaitBinding
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemGoodsFeedBinding
import jp.co.zaldedex.cocodake_live_kit.domain.live.AudienceStreamItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.view_model.LayoutViewModel
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.Device

import kotlin.math.floor

class WaitAudienceCollectionAdapter<T>(private val context: Context, private val listener: WaitAudienceCollectionAdapter.Listener, private val scheduleItem: ScheduleItem) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        fun <T> didTappedItem(item: T)
    }

    /**
     * getItemCount and both bind paths read this list directly and cast its entries by holder
     * kind.
     */
    var items: List<T> = mutableListOf()

    /**
     * Left margin the goods container had when it was first read, before any position-0 override.
     * It stays null until the first goods bind.
     */
    private var goodsDefaultLeftMargin: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every holder follows the first item's type. RecyclerView only
        // creates holders while getItemCount is above zero.
        val holder: RecyclerView.ViewHolder = when (items.first()) {
            is AudienceStreamItem -> {
                val binding: ListItemWaitBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_wait, parent, false)
                WaitFeedViewHolder(binding)
            }
            else -> {
                val binding: ListItemGoodsFeedBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_goods_feed, parent, false)
                GoodsFeedViewHolder(binding)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WaitFeedViewHolder -> {
                updateWaitLayout(holder, position)
            }
            is GoodsFeedViewHolder -> {
                // Side length is a third of the screen width plus the margin on both sides. For
                // example, a width of 1080 with the margin converting to 24 gives 360 + 48 = 408.
                val size = Device.screenWidth(context) / 3 + Layout.Cell.layoutMarginEnd.toPx(context) * 2
                holder.binding.apply {
                    item = items[position] as GoodsListItem
                    layout = LayoutViewModel(size, size)
                }
                updateGoodsFeedLayout(holder, position)
                // Each bind replaces the listener. It reads binding.item at tap time, so a
                // recycled holder reports its current item.
                holder.binding.containerView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        listener.didTappedItem(holder.binding.item)
                    }
                })
            }
        }
    }

    private fun updateWaitLayout(
        holder: WaitFeedViewHolder,
        position: Int
    ) {
        val waitCount = (items[position] as AudienceStreamItem).waitCount
        if (waitCount !== null) {
            holder.binding.waitCountTextView.text =
                context.getString(R.string.wait_audience_wait_subtraction_count).format(waitCount.toString())
            // The estimate multiplies the count minus one by basisTime/60 and floors the result.
            // Count 4 with basisTime 90 gives floor(3 × 1.5) = 4, while a count of 1 gives 0 and
            // the 'now' text.
            val waitTime = floor(((waitCount.toDouble() - 1) * (scheduleItem.basisTime.toDouble() / 60))).toInt()
            if (waitTime <= 0) {
                holder.binding.waitTextView.text =
                    context.getString(R.string.wait_audience_wait_text_now)
            } else {
                holder.binding.waitTextView.text =
                    context.getString(R.string.wait_audience_wait_text).format(waitTime)
            }
            // The estimate is visible only while liveStatus equals the LIVE raw value.
            holder.binding.waitTextView.visibility = if (scheduleItem.liveStatus == LiveStatus.LIVE.rawValue) View.VISIBLE else View.GONE
        } else {
            holder.binding.waitCountTextView.text =
                context.getString(R.string.wait_audience_wait_subtraction_count).format("-")
            holder.binding.waitTextView.visibility = View.GONE
        }
    }

    private fun updateGoodsFeedLayout(holder: GoodsFeedViewHolder, position: Int) {
        val layoutParams = holder.binding.containerView.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is read before this holder is changed, so the cache holds the inflated margin
        // even when the first bind is at position 0.
        val defaultLeftMargin = goodsDefaultLeftMargin ?: layoutParams.leftMargin.also { goodsDefaultLeftMargin = it }
        if (position == 0) {
            layoutParams.setMargins(16.toPx(context), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
            holder.binding.containerView.layoutParams = layoutParams
        } else if (layoutParams.leftMargin != defaultLeftMargin) {
            layoutParams.setMargins(defaultLeftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
            holder.binding.containerView.layoutParams = layoutParams
        }
    }
}
