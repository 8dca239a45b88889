/*
 * Fills a RecyclerView with consumable purchase options, one row per AmountItem showing its
 * points, a price looked up by product id, and an optional bonus. Tapping a row's price sends that
 * item's product id to the view input given at construction, which must also be a Fragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemConsumableBinding
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.AmountItem
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ConsumableRecyclerAdapter(private val fragment: InAppPurchaseViewInput,
                                private val list: List<AmountItem>)
    : RecyclerView.Adapter<ConsumableRecyclerAdapter.BindingViewHolder>() {

    class BindingViewHolder(internal val biding: ListItemConsumableBinding) : RecyclerView.ViewHolder(biding.root)

    /**
     * Read once at construction, so the fragment must already be attached, since requireContext
     * throws otherwise, and the cast fails if the view input is not a Fragment.
     */
    private val context: Context = (fragment as Fragment).requireContext()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BindingViewHolder {
        val binding: ListItemConsumableBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.list_item_consumable, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        this.list.get(position)?.also { item ->
            holder.biding.pointPurchasePoint.text = item.point.formattedJPString()
            holder.biding.pointPurchaseMoney.text = SettingsRepository.consumableLocalizedPrices[item.productId]
            // Both branches set visibility because holders are recycled, so a row that once showed
            // a bonus would otherwise keep it for a zero-bonus item.
            if (item.bonus != 0) {
                holder.biding.layoutPointPurchaseBonus.visibility = View.VISIBLE
                holder.biding.pointPurchaseBonus.text = "+"+item.bonus.formattedJPString()
            }else{
                holder.biding.layoutPointPurchaseBonus.visibility = View.GONE
            }
            // Each bind replaces the holder's previous listener, so a tap never reaches a stale
            // item; a null product id makes the tap do nothing.
            holder.biding.pointPurchaseMoney.setOnClickListener {
                item.productId?.let {
                    fragment.onItemClick(it)
                }
            }
            holder.biding.pointPurchaseMoney.background = CoreUtility.backgroundDrawable(
                context, null, 15f, 1, R.color.textColor)
        }
    }
}
