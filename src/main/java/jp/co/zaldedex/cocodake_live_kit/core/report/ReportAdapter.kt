/*
 * Shows each ReportList reason as a tappable row of localized text and passes the tapped row's
 * typeId to ReportViewInput.onClick. Both the row text and the typeId are looked up by position in
 * ReportList.values().
 */
package jp.co.zaldedex.cocodake_live_kit.core.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_kit.core.ReportList
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemReportBinding

class ReportAdapter(private val dialog: ReportViewInput) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The ReportViewInput passed in must also be a DialogFragment that is already attached.
     * Otherwise the cast or requireContext throws while the adapter is being built.
     */
    private val context: Context = (dialog as DialogFragment).requireContext()
    /**
     * Resolves each reason's rawValue string resource once, in enum order, so row i shows the text
     * of ReportList.values()[i].
     */
    private var list: Array<String> = Array(ReportList.values().size) { i -> context.getString(ReportList.values()[i].rawValue) }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ReportViewHolder(ListItemReportBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReportViewHolder -> {
                // Uses the same enum index as the text, so a tap on row 2 reports the typeId of
                // the third ReportList entry.
                val typeId = ReportList.values()[position].typeId
                holder.binding.apply {
                    reportTitleText.text = list[position]
                    reportTitleText.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            dialog.onClick(typeId)
                        }
                    })
                }
            }
        }
    }

    class ReportViewHolder(internal val binding: ListItemReportBinding) : RecyclerView.ViewHolder(binding.root)
}
