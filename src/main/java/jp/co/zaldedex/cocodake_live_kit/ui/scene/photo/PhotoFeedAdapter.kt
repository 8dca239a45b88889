/*
 * Shows a photo feed in a RecyclerView, with one placeholder row when the list is empty. Item
 * count and holder kind both follow whether the list is empty, so an empty list yields one
 * EmptyViewHolder and a non-empty list yields one PhotoViewHolder per entry. Binding loads each
 * photo URL with Picasso and reports taps back to the view input.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemPhotoBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoFeedItem

class PhotoFeedAdapter(
    private val fragment: PhotoFeedViewInput,
    private val list: ArrayList<PhotoFeedItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view input must be an attached Fragment when the adapter is built, since the cast and
     * requireContext throw otherwise.
     */
    private val context: Context = (fragment as Fragment).requireContext()

    /**
     * Reports one row for an empty list so the placeholder has a slot; for example, 0 items gives
     * 1 and 5 items gives 5.
     */
    override fun getItemCount() = if (list.isNotEmpty()) list.size else 1

    // 1: photo item, 0: empty placeholder
    override fun getItemViewType(position: Int) =
        if (list.isNotEmpty() && list[position] != null) 1 else 0

    /**
     * The type argument is not read; the holder kind is picked from list emptiness alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when {
            list.isNotEmpty() -> {
                val binding = ListItemPhotoBinding.inflate(LayoutInflater.from(context), parent, false)
                PhotoViewHolder(binding)
            }
            else -> {
                val binding = ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
                EmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                val item = list[position]
                if (item != null) {
                    // Both visibilities are set on every bind because a recycled holder may still
                    // show a previous row's state.
                    holder.binding.photoImage.visibility = View.VISIBLE
                    holder.binding.photoProgressBar.visibility = View.GONE
                    Picasso.get()
                        .load(item.media.url)
                        .into(holder.binding.photoImage)
                    holder.binding.photoItem.setOnClickListener {
                        // Hands over the whole list together with the tapped index.
                        fragment.onItemClick(list, position)
                    }
                } else {
                    // A null entry shows the progress bar in place of an image.
                    holder.binding.photoImage.visibility = View.GONE
                    holder.binding.photoProgressBar.visibility = View.VISIBLE
                }
            }
            is EmptyViewHolder -> {
                // Fills the placeholder with the photo-feed empty state in the FILL layout.
                holder.binding.empty = (EmptyData(EmptyDataType.PHOTO_FEED, EmptyDataLayoutType.FILL))
            }
            else -> return
        }
    }

    class PhotoViewHolder(internal val binding: ListItemPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(internal val binding: ListItemEmptyDataBinding) :
        RecyclerView.ViewHolder(binding.root)

}
