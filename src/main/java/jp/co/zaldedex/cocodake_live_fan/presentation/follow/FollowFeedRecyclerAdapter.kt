/*
 * Renders followed users' profiles in a RecyclerView. A null entry in the list is drawn as a
 * loading row with a progress bar instead of a profile. Every row uses one layout binding: it is
 * inflated in onCreateViewHolder and filled in onBindViewHolder. Taps on the row and on the follow
 * and following buttons are passed to the Listener. The follow buttons also change the profile's
 * followFlag in place, so the row shows the new state when it is bound again.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.extension.imageUrl
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemCommonFeedBinding
import jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class FollowFeedRecyclerAdapter(
    private val context: Context,
    private val list: ArrayList<Follow?>
) : RecyclerView.Adapter<FollowFeedRecyclerAdapter.BindingViewHolder>() {

    /**
     * Only the click handlers read this, so setListener must be called before the first tap;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        /**
         * flag is true when the follow button is tapped and false when the following button is
         * tapped; id is the profile's userId. The binding is passed so the listener can update
         * that row.
         */
        fun onFollowClick(view: ListItemCommonFeedBinding, flag: Boolean, id: Int)

        fun onItemCLick(item: Follow)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ListItemCommonFeedBinding>(
            LayoutInflater.from(this.context),
            R.layout.list_item_common_feed,
            parent,
            false
        )
        return BindingViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val follow = this.list[position]
        if (follow != null) {
            // Every view is reset on each bind because recycled holders keep the state of a
            // previous row, including a loading placeholder's.
            holder.binding!!.itemLayout.visibility = View.VISIBLE
            holder.binding!!.addProgressbar.visibility = View.GONE
            // In this list the group badge and border are always hidden and the follow button area
            // is always shown.
            holder.binding!!.groupBadge.visibility = View.GONE
            holder.binding.followButtonLayout.visibility = View.VISIBLE
            holder.binding.border.visibility = View.GONE
            holder.binding.name.text = follow.profile.name
            holder.binding.image.imageUrl(follow.profile.media.url, true)

            holder.binding.itemLayout.setOnClickListener { listener.onItemCLick(follow) }
            holder.binding.follow.background = CoreUtility.backgroundDrawable(context, R.color.green, 6f)
            holder.binding.following.background = CoreUtility.backgroundDrawable(context, R.color.white, 6f, 1, R.color.textColorLight)
            // A null followFlag throws here. True shows only the following button and false shows
            // only the follow button.
            if (follow.profile.followFlag!!) {
                holder.binding.follow.visibility = View.GONE
                holder.binding.following.visibility = View.VISIBLE
            } else {
                holder.binding.follow.visibility = View.VISIBLE
                holder.binding.following.visibility = View.GONE
            }
            // The listener runs before the flag is set. This handler does not swap button
            // visibility, so the listener, through the binding, or a later rebind must do that.
            holder.binding.follow.setOnClickListener {
                listener.onFollowClick(holder.binding, true, follow.profile.userId)
                follow.profile.followFlag = true
            }
            holder.binding.following.setOnClickListener {
                listener.onFollowClick(holder.binding, false, follow.profile.userId)
                follow.profile.followFlag = false
            }
        } else {
            // Placeholder rows hide the whole item layout, so the profile views behind it are left
            // as they were.
            holder.binding!!.itemLayout.visibility = View.GONE
            holder.binding.addProgressbar.visibility = View.VISIBLE
        }
    }

    class BindingViewHolder internal constructor(internal val binding: ListItemCommonFeedBinding) :
        RecyclerView.ViewHolder(binding.root)
}
