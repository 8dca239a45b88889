/*
 * Shows live ranking entries in a RecyclerView. A null entry in the list is drawn as a loading row
 * with a progress bar, and a real entry is drawn as a ranking row. Tapping a real row passes the
 * ranking item to the home view input.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemRankingBinding
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem

class HomeRankingAdapter(
    private val fragment: HomeFragmentViewInput?,
    private val list: List<LiveRankingItem?>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class RankingViewHolder(internal val binding: ListItemRankingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemRankingBinding.inflate(LayoutInflater.from(context), parent, false)
        return RankingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Views are recycled, so every branch sets the visibility of both the progress bar and the row
     * layout. Otherwise a holder reused from a loading row could keep its spinner.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RankingViewHolder) {
            val item = list[position]
            val binding = holder.binding
            binding.item = item
            if (item != null) {
                binding.progressBar.visibility = View.GONE
                binding.rankingItemLayout.visibility = View.VISIBLE
                // The group name line is hidden when it would only repeat the profile name.
                binding.groupNameTextView.visibility =
                    if (item.profile.groupName == item.profile.name) View.GONE else View.VISIBLE
                // Only ranks 1 to 3 get a medal background. Rank 2 gets silver. The `else` branch
                // means bronze only because this guard limits it to rank 3. Rank 4 and above hide
                // the medal image.
                if (item.rank == 1 || item.rank == 2 || item.rank == 3) {
                    binding.rankingImageView.background =
                        when (item.rank) {
                            1 -> ContextCompat.getDrawable(context, R.drawable.ic_gold)
                            2 -> ContextCompat.getDrawable(context, R.drawable.ic_silver)
                            else -> ContextCompat.getDrawable(context, R.drawable.ic_bronze)

                        }
                    binding.rankingImageView.visibility = View.VISIBLE
                } else {
                    binding.rankingImageView.visibility = View.GONE
                }
                binding.rankingItemLayout.setOnClickListener {
                    fragment?.onRankingClick(
                        item
                    )
                }
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.rankingItemLayout.visibility = View.GONE
            }
        }
    }
}
