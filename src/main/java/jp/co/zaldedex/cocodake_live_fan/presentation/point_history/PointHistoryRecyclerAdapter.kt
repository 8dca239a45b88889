/*
 * Shows a fan's point history as a list, or one placeholder row when the list is empty.
 * getItemCount and getItemViewType test the same list for emptiness, so the row count and the
 * holder kind always agree. onCreateViewHolder inflates a holder for that kind, and
 * onBindViewHolder fills it from the list element at that position. The adapter reads the list it
 * was given on every call, so changes to that list appear once RecyclerView is notified.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.point_history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemPointHistoryBinding
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * PointHistoryRecyclerAdapter
 */
internal class PointHistoryRecyclerAdapter(
  private val context: Context,
  private val list: ArrayList<PointHistoryFanItem?>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * BindingViewHolder
   */
  class BindingViewHolder(internal val biding: ListItemPointHistoryBinding): RecyclerView.ViewHolder(biding.root)

  /**
   * EmptyDataViewHolder
   */
  class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding): RecyclerView.ViewHolder(binding.root)

  /**
   * onCreateViewHolder
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    /**
     * The holder kind follows viewType from getItemViewType, so every row is one kind: an empty
     * list gets only the placeholder.
     */
    return if (viewType == 0) {
      BindingViewHolder(
        ListItemPointHistoryBinding.inflate(
          LayoutInflater.from(context), parent, false
        )
      )
    } else {
      EmptyDataViewHolder(
        ListItemEmptyDataBinding.inflate(
          LayoutInflater.from(context), parent, false
        )
      )
    }
  }

  /**
   * getItemViewType
   */
  override fun getItemViewType(position: Int): Int {
    // 0 for history rows, 1 for the empty-data placeholder.
    return if (list.isNotEmpty()) 0 else 1
  }

  /**
   * getItemCount
   */
  override fun getItemCount(): Int {
    return if (list.isNotEmpty()) {
      list.size
    } else {
      // An empty list still counts as one row, the placeholder; for example, an empty list gives
      // count 1 and view type 1.
      1
    }
  }

  /**
   * onBindViewHolder
   */
  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is BindingViewHolder) {
      list[position]?.let {
        // Both visibilities are reset on every bind because holders are recycled; a holder last
        // used as a loading row would otherwise keep its entry layout hidden.
        holder.biding.pointHistoryLayout.visibility = View.VISIBLE
        holder.biding.addProgressbar.visibility = View.GONE
        holder.biding.pointHistory = it
        // The entry time is converted to local time, then formatted as year/month/day with a short
        // weekday and 24-hour time, with no zero padding on month, day or hour.
        holder.biding.pointHistoryDatetime.text =
          CoreUtility.dateFormat(InternalUtility.changeLocalTime(it.time), "yyyy/M/d(EEE) H:mm:ss")
        // A null point hides the point text entirely.
        it.point?.let { p ->
          holder.biding.pointHistoryPoint.visibility = View.VISIBLE
          // Zero takes the else branch, so it is shown in pink with a leading minus, like a
          // deduction.
          if (p > 0) {
            holder.biding.pointHistoryPoint.text = p.formattedJPString() + context.getString(R.string.point_history_pt)
            holder.biding.pointHistoryPoint.setTextColor(ContextCompat.getColor(context, R.color.textColor))
          } else {
            // The sign is stripped before formatting and written back by hand, so p = -1500
            // becomes "-", then the formatted 1500, then the unit string.
            holder.biding.pointHistoryPoint.text = "-" + (p * -1).formattedJPString() + context.getString(R.string.point_history_pt)
            holder.biding.pointHistoryPoint.setTextColor(ContextCompat.getColor(context, R.color.pink))
          }
        } ?: run {
          holder.biding.pointHistoryPoint.visibility = View.GONE
        }
        // The expiration line appears only when a date is set; the !! below depends on this null
        // check.
        if (it.expirationDate != null) {
          holder.biding.pointHistoryExpirationDate.visibility = View.VISIBLE
          holder.biding.pointHistoryExpirationDate.text =
            context.getString(R.string.point_history_expiration_date) + CoreUtility.dateFormat(InternalUtility.changeLocalTime(it.expirationDate!!), "yyyy/M/d(EEE) H:mm:ss")
        } else {
          holder.biding.pointHistoryExpirationDate.visibility = View.GONE
        }
      } ?: run {
        // A null element works as a loading row: the entry layout is hidden and the progress bar
        // is shown in its place.
        holder.biding.pointHistoryLayout.visibility = View.GONE
        holder.biding.addProgressbar.visibility = View.VISIBLE
      }
    } else if (holder is EmptyDataViewHolder) {
      // The placeholder is given the POINT_HISTORY empty type with the FILL layout.
      holder.binding.empty = EmptyData(EmptyDataType.POINT_HISTORY, EmptyDataLayoutType.FILL)
    }
  }
}
