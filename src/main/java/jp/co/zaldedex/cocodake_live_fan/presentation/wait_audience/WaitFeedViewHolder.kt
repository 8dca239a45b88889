/*
 * View holder for a wait-list row. It keeps the generated binding so adapter code can reach the
 * row's views.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemWaitBinding

class WaitFeedViewHolder(internal val binding: ListItemWaitBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
