/*
 * Shows each chooser item in a grid cell and passes taps back to the caller through Listener.
 * getView either inflates a new cell or reuses the binding stored in a recycled view's tag. It
 * first hides the point text and the comment and play icons, then shows them again depending on
 * the item's kind. For presents it shows points, for goods it shows money, and it picks the
 * currency icon from the item's type string. The binding field is shared by all calls and always
 * holds the cell bound most recently.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.chooser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.ListType
import jp.co.zaldedex.cocodake_live_kit.databinding.GridItemChooserBinding
import jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.PresentListItem
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString

class ChooserDialogAdapter(context: Context,
                           @LayoutRes private val layoutId: Int,
                           private val listener: Listener) : ArrayAdapter<ChooserItemInterface>(context, layoutId) {
    /**
     * Receives the exact item object bound to the cell that was tapped.
     */
    interface Listener {
        fun didTappedItem(item: ChooserItemInterface)
    }
    /**
     * Overwritten on every getView call, so it is only meaningful during the call that set it.
     */
    private lateinit var binding: GridItemChooserBinding
    private lateinit var layoutInflater: LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (null == convertView) {
            val viewBinding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, layoutId, parent,false)
            binding = viewBinding as GridItemChooserBinding
            binding.root.tag = binding
        } else {
            binding = convertView.tag as GridItemChooserBinding
        }

        // A null entry in the adapter's list stops binding with NullPointerException.
        val item = getItem(position) ?: throw NullPointerException()
        binding.item = item
        // Recycled cells keep the visibility from the item they showed before, so every optional
        // view is reset here before the when block shows the ones this item needs.
        binding.pointTextView.visibility = View.GONE
        binding.commentIcon.visibility = View.GONE
        binding.playIcon.visibility = View.GONE
        // The detail area is hidden only for items whose type equals the STAMP raw value.
        binding.detailLayout.visibility = if (item.type != ListType.STAMP.rawValue) View.VISIBLE else View.GONE
        when (item) {
            is PresentListItem -> {
                binding.pointTextView.text = item.point.formattedJPString()
                binding.pointTextView.visibility = View.VISIBLE
                // A null isComment counts as false. INVISIBLE, unlike GONE, keeps the icon's space
                // in the layout.
                if (item.isComment == true) {
                    binding.commentIcon.visibility = View.VISIBLE
                } else {
                    binding.commentIcon.visibility = View.INVISIBLE
                }
                if (item.animationUrl != null) {
                    binding.playIcon.visibility = View.VISIBLE
                } else {
                    binding.playIcon.visibility = View.INVISIBLE
                }
            }
            is GoodsListItem -> {
                binding.pointTextView.text = item.money.formattedJPString()
                binding.pointTextView.visibility = View.VISIBLE
            }
        }
        // Only the PRESENT type gets the point icon; every other type, STAMP included, gets the
        // yen icon.
        val pointDrawable = if (item.type == ListType.PRESENT.rawValue) R.drawable.ic_point else R.drawable.ic_yen
        binding.pointIcon.background = ContextCompat.getDrawable(context, pointDrawable)
        // The closure captures this position's item; a reused cell gets a new listener for its new
        // item.
        binding.chosenLayout.setOnClickListener {
            listener.didTappedItem(item)
        }
        return binding.root
    }
}
