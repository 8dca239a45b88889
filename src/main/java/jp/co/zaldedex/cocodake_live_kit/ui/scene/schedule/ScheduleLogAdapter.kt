/*
 * Shows schedule log entries in a RecyclerView, or a single placeholder row when the list is
 * empty. The emptiness of logList drives all three adapter callbacks: getItemCount reports one row
 * for an empty list, onCreateViewHolder picks the holder type, and onBindViewHolder branches on
 * the holder class it receives. Taps on a log row go to a Listener registered through setListener.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemScheduleLogBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * logList is fixed at construction, so whether the adapter shows entries or the placeholder is
 * settled for the adapter's lifetime.
 */
class ScheduleLogAdapter(private val logList: List<ScheduleItem>, private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ScheduleLogViewHolder(internal val binding: ListItemScheduleLogBinding): RecyclerView.ViewHolder(binding.root)
    class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Stays null until setListener is called; taps before that are ignored because of the safe
     * call in the click handler.
     */
    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onScheduleLogClick(item: ScheduleItem)
    }

    /**
     * ViewHolderをセットする
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not used; the holder kind depends only on whether logList has entries, so
        // every holder this adapter creates is of the same kind.
        return if (logList.isNotEmpty()) {
            val binding = ListItemScheduleLogBinding.inflate(LayoutInflater.from(context), parent, false)
            ScheduleLogViewHolder(binding)
        } else {
            val binding = ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
            EmptyDataViewHolder(binding)
        }
    }

    /**
     * 一覧のアイテム数
     */
    override fun getItemCount(): Int {
        // Reserves one row for the placeholder when there are no entries, e.g. 0 entries gives 1
        // row and 3 entries give 3 rows.
        return if (logList.isEmpty()) 1 else logList.size
    }

    /**
     * ViewHolderのbind設定
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScheduleLogViewHolder) {
            // Only reached when logList is non-empty, so position indexes the list directly.
            val data = logList[position]
            holder.binding.item = data

            data?.let {
                holder.binding.apply {
                    progressBar.visibility = View.GONE
                    scheduleLogLayout.visibility = View.VISIBLE
                    // The divider is drawn only between rows: position 0 gets GONE and position 1
                    // onward get VISIBLE.
                    border.visibility = if (position == 0) View.GONE else View.VISIBLE
                    // startTime is converted to local time first; the pattern gives year/month/day
                    // without zero padding, followed by the weekday name.
                    dateTextView.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(it.startTime), "yyyy/M/d(E)")
                    commentImageView.background = CoreUtility.setDrawableColorFilter(context, R.drawable.ic_comment, R.color.blue)
                    val startDate = CoreUtility.dateFormat(InternalUtility.changeLocalTime(it.startTime), "H:mm")
                    val endDate = CoreUtility.dateFormat(InternalUtility.changeLocalTime(it.endTime), "H:mm")
                    // Both ends use H:mm, e.g. 9:05〜10:30.
                    timeTextView.text = startDate + "〜" + endDate
                    commentImageView.visibility = View.GONE
                    commentCountTextView.visibility = View.GONE
                    scheduleLogLayout.setOnClickListener {
                        // The click hands the bound item to the listener, which decides what to
                        // open.
                        listener?.onScheduleLogClick(data)
                    }
                }
            } ?: also {
                holder.binding.apply {
                    progressBar.visibility = View.VISIBLE
                    scheduleLogLayout.visibility = View.GONE
                }
            }
        } else if (holder is EmptyDataViewHolder) {
            // The placeholder row is configured as the single-line schedule-log variant.
            holder.binding.empty = EmptyData(EmptyDataType.SCHEDULE_LOG, EmptyDataLayoutType.SINGLE_LINE)
        }
    }
}
