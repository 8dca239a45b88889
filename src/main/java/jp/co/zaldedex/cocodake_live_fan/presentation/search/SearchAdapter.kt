/*
 * Turns a list of SearchRecyclerState rows into a mixed search list, where each row's type picks a
 * pickup section, a search result, a progress footer or an empty-data placeholder. The pickup
 * section nests a horizontal SearchPickUpFeedAdapter. Taps on results and on pickup profiles go to
 * the optional SearchFragmentViewInput. The adapter reads the given list directly by position and
 * keeps no copy, so whoever changes that list must notify the adapter.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutSectionBinding
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSearchBinding
import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.core.extension.imageUrl
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemProgressBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.jalvovo.jalvovo_core.extensions.toPx

/**
 * When fragment is null, rows still bind but taps do nothing, because every click handler uses a
 * safe call on it.
 */
class SearchAdapter(
    private val fragment: SearchFragmentViewInput?,
    private val list: List<SearchRecyclerState>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row's RecyclerType is passed through as its int value, and onCreateViewHolder turns it
     * back into an enum with rawValueOf.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type.int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // HEADER, BODY and FOOTER each get their own holder. Any other type falls to the
        // empty-data placeholder.
        return when (RecyclerType.rawValueOf(viewType)) {
            RecyclerType.HEADER -> {
                val binding = LayoutSectionBinding.inflate(LayoutInflater.from(context), parent, false)
                PickUpViewHolder(binding)
            }
            RecyclerType.BODY -> {
                val binding = ListItemSearchBinding.inflate(LayoutInflater.from(context), parent, false)
                SearchViewHolder(binding)
            }
            RecyclerType.FOOTER -> {
                val binding = ListItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
                ProgressViewHolder(binding)
            }
            else -> {
                val binding = ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
                EmptyDataViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * The branch is chosen by holder class rather than by the row's type, so it only works while
     * onCreateViewHolder keeps the same pairing of types and holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PickUpViewHolder -> {
                holder.binding.apply {
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    // A header at the top of the list gets a bottom margin of 24.toPx(context).
                    // Any other position gets zero margins, which also clears a margin left on a
                    // recycled view.
                    if (position == 0) {
                        params.setMargins(0, 0, 0, 24.toPx(context))
                    } else {
                        params.setMargins(0, 0, 0, 0)
                    }
                    sectionLayout.layoutParams = params
                    titleTextView.text = context.getString(R.string.search_pick_up)
                    // This return leaves onBindViewHolder itself, not just apply. A header with no
                    // feed keeps its margins and title but gets no nested list.
                    val pickUpFeed = list[position].pickupFeed ?: return
                    // The feed's items are copied into a new list, and each bind builds a fresh
                    // nested adapter and layout manager.
                    val listResult = java.util.ArrayList<Profile>()
                    listResult.addAll(pickUpFeed.items)
                    val pickupAdapter = SearchPickUpFeedAdapter(fragment, listResult, context)
                    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter = pickupAdapter
                    recyclerView.isFocusable = false
                }
            }
            is SearchViewHolder -> {
                holder.binding.apply {
                    val item = list[position].searchItem ?: return
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    if (position == 0) {
                        // A result only lands at position 0 when no header comes before it, so it
                        // takes a top margin in place of the header's spacing.
                        params.setMargins(0, 24.toPx(context), 0, 0)
                    } else {
                        params.setMargins(0, 0, 0, 0)
                    }
                    searchLayout.layoutParams = params
                    // A result is either a person (profile) or a group
                    item.profile?.let {
                        mainNameTextView.text = it.name
                        subNameTextView.text = it.groupName
                        // The sub name is hidden only when it equals the name. For example, name
                        // "A" with group "A" shows just "A", while "A" with "B" shows both.
                        subNameTextView.visibility = if (it.groupName != it.name) { View.VISIBLE } else { View.GONE }
                        mediaImageView.imageUrl(it.media?.url, true)
                    } ?: kotlin.run {
                        mainNameTextView.text = item.group?.groupName
                        subNameTextView.visibility = View.GONE
                        mediaImageView.imageUrl(item.group?.media?.url, true)
                    }

                    // The whole SearchFeedItem is passed on, so the receiver can tell a profile
                    // result from a group result itself.
                    searchLayout.setOnClickListener {
                        fragment?.onSearchClick(item)
                    }
                }
            }
            is ProgressViewHolder -> {
            }
            is EmptyDataViewHolder -> {
                holder.binding.apply {
                    // Setting the binding's empty variable selects the search variant of the empty
                    // view, filling the available space.
                    empty = EmptyData(EmptyDataType.SEARCH, EmptyDataLayoutType.FILL)
                }
            }
        }
    }
    /**
     * Each holder only exposes its binding, and all binding is done in onBindViewHolder.
     */
    class PickUpViewHolder(internal val binding: LayoutSectionBinding) : RecyclerView.ViewHolder(binding.root)
    class SearchViewHolder(internal val binding: ListItemSearchBinding) : RecyclerView.ViewHolder(binding.root)
    class ProgressViewHolder(internal val binding: ListItemProgressBinding) : RecyclerView.ViewHolder(binding.root)
    class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding) : RecyclerView.ViewHolder(binding.root)
}
