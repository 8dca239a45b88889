/*
 * Shows a fixed list of schedule items as winning cards in a RecyclerView, with a single view
 * holder type that wraps a data-bound card layout. Each bind sets the item on the binding, then
 * sets the gradient background, the local date and time range, the basis time badge, the status
 * label and the icon visibilities. Every view touched during binding is set on each branch, so a
 * recycled card does not keep the previous item's state. Card taps go to the optional fragment.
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
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemWinningCardBinding
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * The list is read directly by size and index, so changing it without notifying the adapter leaves
 * RecyclerView with a stale count.
 */
class HomeWinningAdapter(private val fragment: HomeFragmentViewInput?, private val list: List<ScheduleItem>, private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the inflated card binding so each bind reaches its views without looking them up.
     */
    class WinningViewHolder(internal var binding: ListItemWinningCardBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * viewType is ignored because getItemViewType is not overridden. The view is inflated with
     * attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // bindingの生成
        val binding: ListItemWinningCardBinding = ListItemWinningCardBinding.inflate(LayoutInflater.from(context), parent, false)

        return WinningViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only WinningViewHolder is ever created here, so this guard only protects the cast that
        // follows.
        if (holder !is WinningViewHolder) return

        val item = list[position]

        // バインディングクラスから見た目情報を取得
        val binding: ListItemWinningCardBinding = holder.binding

        // itemのバインド
        binding.item = item

        // 背景グラデーション
        val start = ContextCompat.getColor(context, R.color.winningGradeStartColor)
        val end = ContextCompat.getColor(context, R.color.winningGradeEndColor)
        // A new drawable is built on every bind, running from the start colour at the top left to
        // the end colour at the bottom right.
        binding.winningLayout.background = CoreUtility.setGradientDrawable(context, start, end, null, GradientDrawable.Orientation.TL_BR)

        // 日付
        binding.liveDateTextView.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "M/dd(E)")
        // Both ends are converted to local time before formatting, so a live from 18:00 to 19:30
        // shows as 18:00〜19:30.
        val start2 = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "HH:mm")
        val end2 = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.endTime), "HH:mm")
        binding.liveTimeTextView.text = "$start2〜$end2"

        // 基準受付時間
        binding.basisTimeTextView.text = String.format(context.getString(R.string.schedule_feed_basis_time_text), CoreUtility.formattedTimer(context, item.basisTime))
        binding.basisTimeTextView.background = CoreUtility.backgroundDrawable(context, null, 16f, 1, R.color.white)

        // ステータスがRESERVEならば受付中を表示
        if (item.liveStatus == LiveStatus.RESERVE.rawValue) {
            with (binding.statusTextView) {
                text = context.getString(R.string.live_status_accepting_fan)
                background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_status, R.color.green)
                visibility = View.VISIBLE
            }
        } else {
            binding.statusTextView.visibility = View.GONE
        }

        // ライブ状態に応じてステータスを表示
        when (item.liveStatus) {
            LiveStatus.LIVE.rawValue -> {
                with (binding.statusTextView) {
                    text = context.getString(R.string.live_status_live)
                    background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_status, R.color.pink)
                    visibility = View.VISIBLE
                }
            }
            LiveStatus.RESERVE.rawValue -> {
                with (binding.statusTextView) {
                    text = context.getString(R.string.live_status_accepting_fan)
                    background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_status, R.color.green)
                    visibility = View.VISIBLE
                }
            }
            else -> { binding.statusTextView.visibility = View.GONE }
        }

        // グループ名と名前が同じならば非表示
        binding.groupNameTextView.visibility = if (item.profile.groupName != item.profile.name) View.VISIBLE else View.GONE

        // キャンペーン
        binding.campaignImageView.visibility = if (item.campaignPoint != null) View.VISIBLE else View.GONE

        // トライアル
        binding.trialImageView.visibility = if (item.trialFlag != true) View.GONE else View.VISIBLE

        // クリックイベントを設定する
        binding.cardView.setOnClickListener {
            // The lambda captures this bind's item, so the click reports the item the card showed
            // when it was bound. With a null fragment the click does nothing.
            fragment?.onWinningClick(item)
        }
    }
}
