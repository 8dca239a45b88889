/*
 * Shows a user's follows as a list of at most ten rows, or as one placeholder row when the list is
 * empty. The adapter reads the list it was given on every count and bind, so whoever changes that
 * list must notify the adapter afterwards. Row taps go to the view input's showIdolDetail, and
 * taps on the placeholder message go to its showSearch.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.my_page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemMyPageFollowBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow

class MyPageFollowAdapter(
    private val fragment: MyPageViewInput,
    private val list: ArrayList<Follow>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list still gives one row, the placeholder. Otherwise the count is capped at ten: 4
     * follows give 4 rows, and 25 follows give 10.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 1 else if (list.size < 10) list.size else 10

    // 0 for follow rows, 1 for the empty-data placeholder.
    override fun getItemViewType(position: Int): Int = if (list.isNotEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder kind follows viewType, so a list that fills or empties gets new holders.
        return if (viewType == 0) {
            val binding =
                ListItemMyPageFollowBinding.inflate(LayoutInflater.from(context), parent, false)
            FollowViewHolder(binding)
        } else {
            val binding =
                ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
            EmptyDataViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowViewHolder) {
            // The position is always below both the list size and ten, because getItemCount caps
            // it, so indexing here stays in range.
            val item = list[position]
            with(holder.binding) {
                setItem(list[position])
                followLayout.setOnClickListener {
                    // The tapped follow is handed to the view input, which opens the idol's
                    // detail.
                    item?.let { fragment.showIdolDetail(it) }
                }
            }
        } else if (holder is EmptyDataViewHolder) {
            with(holder.binding) {
                setEmpty(
                    EmptyData(
                        dataType = EmptyDataType.FOLLOW,
                        layoutType = EmptyDataLayoutType.SINGLE_LINE
                    )
                )
                // The placeholder invites the user to find someone to follow, so its message opens
                // search.
                message.setOnClickListener {
                    fragment.showSearch()
                }
            }
        }
    }

    /**
     * Keeps the generated binding so that onBindViewHolder can set the row's item and its click
     * listener.
     */
    internal class FollowViewHolder(internal val binding: ListItemMyPageFollowBinding) :
        RecyclerView.ViewHolder(binding.root)

    internal class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
