/*
 * Shows goods order log entries in a RecyclerView. A null entry stands for a loading row that
 * shows only a progress bar. A bound row shows an order id label, a date, and the money amount
 * formatted by formattedJPString, and the item is also handed to the layout through data binding.
 * Cancelled entries show a cancel label on a light gray background.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.goods_log

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemGoodsLogBinding
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogItem
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString

class GoodsLogAdapter(
        private val context: Context,
        private val list: ArrayList<GoodsLogItem?>
) : RecyclerView.Adapter<GoodsLogAdapter.BindingViewHolder>() {

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onItemClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ListItemGoodsLogBinding>(
                LayoutInflater.from(context),
                R.layout.list_item_goods_log,
                parent,
                false
        )
        return BindingViewHolder(binding!!)
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = list[position]
        // Non-null items show the feed row; null items show only the progress bar.
        if (item != null) {

            holder.binding.goodsLogFeedItem.visibility = View.VISIBLE
            holder.binding.goodsLogProgressBar.visibility = View.GONE

            // orderId
            holder.binding.listItemGoodsLogId.text = context.getString(R.string.goods_log_order_id_by) + item.id

            // 日時
            val timeYear = InternalUtility.changeLocalTime(item.time).substring(0, item.time.indexOf(" "))
            // timeYear is the converted local time cut at the index of the first space in the raw
            // item.time. For a value shaped like "D T" only "D" is kept, so both strings must put
            // the space at the same position. If item.time has no space, indexOf returns -1 and
            // substring throws.
            holder.binding.listItemGoodsLogTime.text = timeYear

            // ポイント
            holder.binding.listItemGoodsLogPoint.text = item.money.formattedJPString()

            // Gives the layout the whole item, so data binding expressions can read fields that
            // are not set above.
            holder.binding.goodsLog = item

            // The background is set in both branches because recycled holders keep their last
            // color; otherwise a cancelled row's gray would carry over to a normal row.
            if (item.cancelFlag) {
                holder.binding.listItemGoodsLogCancelText.visibility = View.VISIBLE
                holder.binding.goodsLogFeedItem.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGray))
            } else {
                holder.binding.listItemGoodsLogCancelText.visibility = View.GONE
                holder.binding.goodsLogFeedItem.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }

        } else {
            // Placeholder rows hide the feed item, so its old text stays but is not visible.
            holder.binding.goodsLogFeedItem.visibility = View.GONE
            holder.binding.goodsLogProgressBar.visibility = View.VISIBLE
        }
    }

    class BindingViewHolder internal constructor(internal val binding: ListItemGoodsLogBinding) : RecyclerView.ViewHolder(binding.root)
}
