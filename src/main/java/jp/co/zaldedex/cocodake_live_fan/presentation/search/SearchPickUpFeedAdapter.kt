/*
 * Shows a pickup feed's profiles as a list with a single row type, used as the horizontal list
 * inside SearchAdapter's pickup section. Each row's profile goes into the data binding for
 * display, and a tap on it sends that Profile to the optional SearchFragmentViewInput.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemPickupBinding
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class SearchPickUpFeedAdapter (
    private val fragment: SearchFragmentViewInput?,
    private val list: List<Profile>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemPickupBinding.inflate(LayoutInflater.from(context), parent, false)
        return PickUpViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created here, so this branch is the only one that runs.
        when (holder) {
            is PickUpViewHolder -> {
                val item = list[position]
                holder.binding.apply {
                    // The Profile is handed to the layout's binding variable, which does the
                    // display work.
                    profile = item
                    pickupLayout.setOnClickListener {
                        fragment?.onPickUpClick(item)
                    }
                }
            }
        }
    }

    class PickUpViewHolder(internal val binding: ListItemPickupBinding) : RecyclerView.ViewHolder(binding.root)
}
