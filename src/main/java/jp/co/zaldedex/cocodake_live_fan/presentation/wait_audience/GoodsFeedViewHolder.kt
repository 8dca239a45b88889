/*
 * Holds a goods feed item binding so the adapter can fill and lay out each goods cell.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemGoodsFeedBinding

class GoodsFeedViewHolder(internal val binding: ListItemGoodsFeedBinding) : RecyclerView.ViewHolder(binding.root)
