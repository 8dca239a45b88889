/*
 * Shows a fixed list of banner items as cards in a RecyclerView. Tapping a card sends that
 * banner's URL to the home view input, if there is one.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemBannerBinding
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerItem

class HomeBannerAdapter(
    private val fragment: HomeFragmentViewInput?,
    private val list: List<BannerItem>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class BannerViewHolder(internal val binding: ListItemBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The binding gets the whole banner item. The click listener captures this item rather than
     * the position, so a recycled holder always reports the banner it was last bound to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            val binding = holder.binding
            val item = list[position]
            binding.item = item
            binding.cardView.setOnClickListener {
                fragment?.onBannerClick(item.url)
            }
        }
    }
}
