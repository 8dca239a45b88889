/*
 * Turns a mixed list of Announce items and LiveOverlayViewModel comments into rows for the live
 * overlay list. getView chooses a row binding by the item's runtime type. It reuses a recycled
 * view only when that view's tag holds a binding of the same class, and otherwise inflates a new
 * one. Comment rows first hide every optional section. They then show present, stamp or user
 * action parts according to the item's type and the matching entry in SettingsRepository's present
 * list.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.ListType
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.core.UserActionType
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemLiveAnnounceBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemLiveCommentBinding
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Announce
import jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString

/**
 * layoutId sets the inflated layout only for comment rows, while announce rows always use
 * list_item_live_announce.
 */
class LiveOverlayAdapter(context: Context, private val layoutId: Int) :
    ArrayAdapter<Any>(context, layoutId) {
    /**
     * Recycling is done by hand: each root view's tag stores its own binding, so no separate
     * holder class is used.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        when (val item = getItem(position)) {
            is Announce -> {
                var binding: ListItemLiveAnnounceBinding
                // The type check on the tag keeps a recycled comment row from being reused as an
                // announce row. Any other convertView is replaced by a new inflation whose binding
                // is stored on its root tag for later reuse.
                binding = if (convertView?.tag is ListItemLiveAnnounceBinding) {
                    convertView.tag as ListItemLiveAnnounceBinding
                } else {
                    DataBindingUtil.inflate<ListItemLiveAnnounceBinding>(inflater, R.layout.list_item_live_announce, parent, false)
                        .also { it.root.tag = it }
                }
                binding.item = item
                return binding.root
            }
            is LiveOverlayViewModel -> {
                // This follows the same tag-based reuse rule as announce rows, but checks for the
                // comment binding class.
                val binding: ListItemLiveCommentBinding =
                    if (convertView?.tag is ListItemLiveCommentBinding) {
                        convertView.tag as ListItemLiveCommentBinding
                    } else {
                        DataBindingUtil.inflate<ListItemLiveCommentBinding>(inflater, layoutId, parent, false)
                            .also { it.root.tag = it }
                    }
                binding.viewModel = item
                binding.userNameLayout.visibility = if (item.liveType == LiveType.SINGLE) View.GONE else View.VISIBLE
                // A recycled view may still show sections from an earlier item, so these are
                // hidden before the current item's type turns them back on.
                binding.presentLayout.visibility = View.GONE
                binding.userActionImageView.visibility = View.GONE
                binding.stampLayout.visibility = View.GONE
                if (item.type == SocketConnectType.PRESENT) {
                    if (item.presentId != null && item.combo != null) {
                        // If the present list is null or has no entry with this id, the row
                        // returns early with the present and stamp sections left hidden.
                        val present =
                            SettingsRepository.presentList?.getItem(id = item.presentId)
                                ?: return binding.root
                        if (present.type == ListType.PRESENT.rawValue) {
                            binding.presentLayout.visibility = View.VISIBLE
                            // The total shown is the unit point times the combo. For example, 50
                            // points with a combo of 3 gives 150, formatted by formattedJPString.
                            binding.point = (present.point * item.combo).formattedJPString()
                            binding.presentUrl = present.url
                            // This writes the announce text onto the view model itself, so it is
                            // set again each time the row is bound.
                            item.announce =
                                context.getString(R.string.live_overlay_send_present).format(present.name)
                            // A combo of 1 hides the multiplier. A combo of 3 shows "x3".
                            if (item.combo == 1) {
                                binding.comboTextView.visibility = View.GONE
                            } else {
                                binding.comboTextView.visibility = View.VISIBLE
                                binding.comboText = "x${item.combo}"
                            }
                        } else if (present.type == ListType.STAMP.rawValue) {
                            binding.stampLayout.visibility = View.VISIBLE
                            if (present.animationUrl != null) {
                                val url = present.animationUrl
                                // When a stamp has an animation URL, it plays once through the
                                // Lottie view in place of the static image.
                                binding.lottieView.setAnimationFromUrl(url)
                                binding.lottieView.playAnimation()
                                binding.lottieView.repeatCount = 0
                                binding.lottieView.visibility = View.VISIBLE
                                binding.stampImageView.visibility = View.GONE
                            } else {
                                // Without an animation URL, the stamp falls back to the image at
                                // present.url.
                                binding.presentUrl = present.url
                                binding.lottieView.visibility = View.GONE
                                binding.stampImageView.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (item.type == SocketConnectType.USER_ACTION) {
                    // The action image is shown only when the item carries media.
                    if (item.media != null) {
                        binding.userActionImageView.visibility = View.VISIBLE
                    }
                    // Goods purchases get light blue announce text, and every other user action
                    // gets green.
                    if (item.actionType == UserActionType.PURCHASE_GOODS.rawValue) {
                        binding.announceTextView.setTextColor(ContextCompat.getColor(context, R.color.lightBlue))
                    } else {
                        binding.announceTextView.setTextColor(ContextCompat.getColor(context, R.color.green))
                    }
                }
                return binding.root
            }
        }
        // Items that are neither Announce nor LiveOverlayViewModel get an empty placeholder view.
        return View(context)
    }
}
