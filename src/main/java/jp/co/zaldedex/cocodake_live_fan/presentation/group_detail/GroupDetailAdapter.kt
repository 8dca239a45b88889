/*
 * Turns a list of Profile items into idol cards for a RecyclerView. Each card gets a top-to-bottom
 * shaded gradient over its image, and a tap on the card is passed to the Listener that the host
 * registers.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.group_detail

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemIdolBinding
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * グループメインゲストユーザー　グループ詳細画面
 * 共通項目
 * - なし
 *
 */
class GroupDetailAdapter (private val idolList: List<Profile>,
                          private val context: Context) : RecyclerView.Adapter<GroupDetailAdapter.BindingViewHolder>() {

    /**
     * Receives the Profile of a tapped card; GroupDetailFragment implements it to open the idol
     * detail screen.
     */
    interface Listener {
        fun showIdolDetail(item: Profile)
    }

    /**
     * Must be set through setListener before any card is tapped, since the click handler reads
     * this lateinit field without a check.
     */
    private lateinit var listener: Listener

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder = DataBindingUtil.inflate<ListItemIdolBinding>(LayoutInflater.from(context), R.layout.list_item_idol, parent, false).let { BindingViewHolder(it) }

    override fun getItemCount(): Int = idolList.count()

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = idolList[position]

        holder.binding.item = item

        // The gradient is rebuilt on every bind, running from transparent at the top to
        // blackAlpha24 at the bottom.
        val startColor = ContextCompat.getColor(context, android.R.color.transparent)
        val endColor = ContextCompat.getColor(context, R.color.blackAlpha24)
        holder.binding.gradeImageView.background = CoreUtility.setGradientDrawable(context, startColor, endColor, null, orientation = GradientDrawable.Orientation.TOP_BOTTOM)

        // The lambda captures this bind's item, so a recycled holder always reports the profile it
        // now shows.
        holder.binding.cardView.setOnClickListener { _ ->
            listener.showIdolDetail(item)
        }
    }

    class BindingViewHolder(internal val binding: ListItemIdolBinding) : RecyclerView.ViewHolder(binding.root)

}
