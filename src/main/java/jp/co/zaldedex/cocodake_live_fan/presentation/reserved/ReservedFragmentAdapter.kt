/*
 * Renders a vertical list of sections, one per ReservedRecyclerState, each inflating
 * LayoutSectionBinding with a title, caution text and nested RecyclerView. HEADER sections show
 * reserved items through a ReservedAdapter; every other type shows interest items through a
 * ScheduleFeedAdapter, with a header row before each new day. Nested adapters are rebuilt on each
 * bind and report clicks back here, which are then forwarded to fragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.reserved

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutSectionBinding
import jp.co.zaldedex.cocodake_live_kit.core.Menu
import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule.RecyclerState
import jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule.ScheduleFeedAdapter
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ReservedFragmentAdapter(
    private val fragment: ReservedFragmentViewInput?,
    private val list: List<ReservedRecyclerState>,
    private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ReservedAdapter.Listener,
    ScheduleFeedAdapter.Listener {

    /**
     * Holds the ScheduleFeedAdapter from the most recent interest-section bind; earlier ones are
     * not kept.
     */
    var scheduleAdapter: ScheduleFeedAdapter? = null
    /**
     * Rows of the most recent interest section; reassigned on each such bind, so an earlier
     * adapter keeps the list it was given.
     */
    var stateList: ArrayList<RecyclerState> = arrayListOf()

    class ReservedViewHolder(internal val binding: LayoutSectionBinding) : RecyclerView.ViewHolder(binding.root)
    class InterestViewHolder(internal val binding: LayoutSectionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The section type's int value doubles as the view type, which onCreateViewHolder maps back
     * with RecyclerType.rawValueOf.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type.int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = RecyclerType.rawValueOf(viewType)
        // Only HEADER gets a ReservedViewHolder; every other type falls to InterestViewHolder,
        // though both inflate the same layout.
        return when(type) {
            RecyclerType.HEADER -> ReservedViewHolder(LayoutSectionBinding.inflate(LayoutInflater.from(context), parent, false))
            else ->  InterestViewHolder(LayoutSectionBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ReservedViewHolder ->  {
                val reservedBinding = holder.binding
                val reserved = list[position].scheduleFeed
                val dataList = arrayListOf<ScheduleItem>()
                // A null feed or empty item list leaves dataList empty, so the nested adapter
                // still gets zero items.
                reserved?.let {
                    if (it.items.isNotEmpty()) {
                        dataList.addAll(it.items)
                    }
                }
                // A new nested adapter is built on every bind and reports clicks through
                // onReservedClick.
                val reservedAdapter = ReservedAdapter(null, dataList, Menu.RESERVED, context)
                reservedBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                reservedBinding.recyclerView.adapter = reservedAdapter
                reservedAdapter.setListener(this)

                reservedBinding.titleTextView.text = context.getString(R.string.home_reserved)
                reservedBinding.contentText.visibility = View.VISIBLE
                reservedBinding.contentText.text = context.getString(R.string.top_reserve_cautions_message)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 14.toPx(context), 0,0)
                reservedBinding.recyclerView.layoutParams = params
            }

        is InterestViewHolder -> {
            val reservedBinding = holder.binding
            val schedule = list[position].scheduleFeed
            // Reset so rows from a previously bound interest section don't carry over.
            stateList = arrayListOf()

            // 日付が変わるごとにヘッダーを挿入して出力
            var beforeSortStr: String? = null
            if (schedule != null && schedule.items.isNotEmpty()) {
                schedule.items.forEach { item ->
                    val itemSrc = CoreUtility.changeLocalTime(item.startTime)
                    val formatText = CoreUtility.dateFormat(itemSrc, "yyyyMMdd")
                    // Compared only with the previous item: items on days A, A, B give HEADER(A),
                    // BODY, BODY, HEADER(B), BODY; same-day items that aren't adjacent get a
                    // second header.
                    if (beforeSortStr != formatText) {
                        stateList.add(RecyclerState(RecyclerType.HEADER, item))
                        beforeSortStr = formatText
                    }
                    stateList.add(RecyclerState(RecyclerType.BODY, item))
                }
            } else {
                // No feed or no items yields a single EMPTY row with a null item.
                stateList.add(RecyclerState(RecyclerType.EMPTY, null))
            }

            // Replaces the field's adapter from any earlier interest bind; clicks arrive at
            // onScheduleClick.
            scheduleAdapter = ScheduleFeedAdapter(stateList, ScheduleType.FAN_INTEREST, context)
            reservedBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            reservedBinding.recyclerView.adapter = scheduleAdapter
            scheduleAdapter?.setListener(this)

            reservedBinding.titleTextView.text = context.getString(R.string.reserved_interest)
            reservedBinding.contentText.visibility = View.GONE
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 14.toPx(context), 0,0)
            reservedBinding.recyclerView.layoutParams = params
            }
        }
    }

    /**
     * Called by the nested ReservedAdapter; with a null fragment the click is dropped.
     */
    override fun onReservedClick(item: ScheduleItem) {
        fragment?.onReservedClick(item)
    }

    /**
     * Called by the nested ScheduleFeedAdapter; dropped likewise when fragment is null.
     */
    override fun onScheduleClick(item: ScheduleItem) {
        fragment?.onScheduleClick(item)
    }
}
