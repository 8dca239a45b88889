/*
 * Feeds yell comments to a RecyclerView, or one placeholder row when the list is empty. Each
 * comment row shows the item's data and a rounded profile image. A tap on a row sends the action
 * back through the YellViewInput it was given: the poster is offered deletion after a confirm
 * dialog, and anyone else is offered a report. The adapter reads the list it was handed and never
 * changes it, so whoever owns that list must update the adapter after changing it.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemYellBinding
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBinding
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType
import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellFeedItem
import jp.co.jalvovo.jalvovo_core.utility.RoundedTransformation

class YellAdapter(
  private val fragment: YellViewInput,
  private val list: ArrayList<YellFeedItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The context is read once at construction, so the YellViewInput passed in must be a Fragment
   * that is already attached, or the cast or requireContext will throw.
   */
  private val context: Context = (fragment as Fragment).requireContext()

  /**
   * With an empty list there is still one row, for the placeholder. For example, 0 items gives a
   * count of 1, and 3 items gives 3.
   */
  override fun getItemCount(): Int = if (list.isNotEmpty()) list.size else 1

  /**
   * The type depends only on whether the list is empty, so either every row is a comment or the
   * single row is the placeholder.
   */
  override fun getItemViewType(position: Int): Int =
      if (list.isNotEmpty()) YELL_VIEW_TYPE else EMPTY_VIEW_TYPE

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    if (viewType == YELL_VIEW_TYPE) {
      val binding = ListItemYellBinding.inflate(LayoutInflater.from(context), parent, false)
      return YellViewHolder(binding)
    } else {
      val binding = ListItemEmptyDataBinding.inflate(LayoutInflater.from(context), parent, false)
      return EmptyDataViewHolder(binding)
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    if (holder is YellViewHolder) {
      val item = list[position] ?: return
      holder.binding.item = item
      // Picasso loads the image asynchronously and applies the rounded transform before putting it
      // into the profile view.
      Picasso.get().load(item.profile.media.url)
          .transform(RoundedTransformation())
          .into(holder.binding.profileImage)
      // The listener is set again on every bind, so a recycled holder acts on the item now shown
      // in it and not on an earlier one.
      holder.binding.yellItemLayout.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          // When no profile is signed in, currentProfile is null and the tap goes to the report
          // branch.
          val currentProfile = AccessToken.currentProfile
          // Own comments can be deleted; others' comments can be reported
          if (currentProfile != null && currentProfile.userId == item.profile.userId) {
            // Deletion happens only after the positive button is pressed, and cancelling does
            // nothing.
            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.delete_to_comment))
                .setPositiveButton(context.getString(R.string.delete)
                ) { dialog, which ->
                  fragment.deleteComment(item.id, item.liveId)
                }
                .setNegativeButton(context.getString(R.string.cancel)
                ) { dialog, which -> }
                .show()
          } else {
            fragment.showReportDialog(item)
          }
        }
      })
    } else if (holder is EmptyDataViewHolder) {
      // The placeholder always uses the yell feed empty type and fills the list area.
      holder.binding.empty = EmptyData(EmptyDataType.YELL_FEED, EmptyDataLayoutType.FILL)
    }
  }

  class YellViewHolder(internal val binding: ListItemYellBinding) : RecyclerView.ViewHolder(binding.root)

  class EmptyDataViewHolder(internal val binding: ListItemEmptyDataBinding) :
      RecyclerView.ViewHolder(binding.root)

  companion object {
    private val YELL_VIEW_TYPE = 1
    private val EMPTY_VIEW_TYPE = 0
  }
}
