/*
 * Shows the yell comment feed for one manageId in a vertical list and handles report and delete
 * requests for its items. onCreateView sets up the toolbar and starts fetchYellFeed. The fetch
 * callback builds the backing list and a YellAdapter, passing this fragment to the adapter as a
 * YellViewInput. deleteComment asks YellUseCase to delete, then removes the entry from that same
 * list and broadcasts the change.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.report.ReportDialog
import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellFeed
import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellFeedItem
import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * YellFragmentFactory supplies manageId when the fragment manager instantiates this class.
 */
class YellFragment(private val manageId: Int) : Fragment(), YellViewInput {

    private val useCase = YellUseCase()

    private lateinit var mview: View
    private lateinit var adapter: YellAdapter
    /**
     * Holds a mutable copy of the fetched items, and the adapter wraps this same instance, so each
     * removal here must be followed by an adapter notify call.
     */
    private lateinit var list: ArrayList<YellFeedItem>
    private var reportDialog: ReportDialog? = null

    /**
     * Assigning true shows the shared progress indicator and assigning false dismisses it.
     */
    private var fetchInProgress: Boolean = false
        set(value) {
            if (value) {
                CoreUtility.showProgress(requireContext())
            } else {
                CoreUtility.dismissProgress()
            }
            field = value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mview = inflater.inflate(R.layout.fragment_yell, container, false)
        mview.findViewById<View>(R.id.toolbar).run {
            findViewById<TextView>(R.id.title).text = requireContext().getString(R.string.supporting_comment)
            findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textButton).visibility = View.GONE
        }
        // The fetch starts as soon as the view is inflated.
        fetchYellFeed()
        return mview
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mview.findViewById<View>(R.id.toolbar).run {
            findViewById<ImageView>(R.id.backButton).setOnClickListener {
                activity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        reportDialog?.dismiss()
    }

    override fun showReportDialog(item: YellFeedItem) {
        reportDialog = ReportDialog(requireContext(),
                item.profile.name,
                FunctionType.YELL,
                item.id,
                item.profile.userId)
        reportDialog?.show(childFragmentManager, "ReportDialog")
    }

    override fun deleteComment(yellId: Int, liveId: Int) {
        useCase.delete(liveId) { result ->
            if (activity == null || !isAdded) {
                return@delete
            }
            if (result.isSuccess) {
                AlertDialog.Builder(requireContext())
                        .setMessage(requireContext().getString(R.string.delete_complete))
                        .setPositiveButton(requireContext().getString(R.string.ok)) { _, _ -> }
                        .show()
                deleteYellFeedListItem(yellId)
                sendBroadcastDelete()
            } else {
                InternalUtility.errorDialog(result.exceptionOrNull() as APIError, requireContext()).show()
            }
        }
    }

    private fun fetchYellFeed() {
        fetchInProgress = true
        useCase.fetch(manageId) {
            // The indicator is dismissed before the attachment check, so it closes even when the
            // result is then ignored.
            fetchInProgress = false
            if (activity == null || isDetached) {
                return@fetch
            }
            if (it.isSuccess) {
                val tmpYellFeed = it.getOrThrow()
                // The items are copied into an ArrayList so that deleteYellFeedListItem can remove
                // entries in place.
                list = ArrayList(tmpYellFeed.items)
                adapter = YellAdapter(this@YellFragment, list)
                mview.findViewById<RecyclerView>(R.id.yellRecyclerView).adapter = adapter
                mview.findViewById<RecyclerView>(R.id.yellRecyclerView).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            } else {
                InternalUtility.errorDialog(it.exceptionOrNull() as APIError, requireContext()).show()
            }
        }
    }

    /**
     * Scans the whole list and keeps the last index whose id matches. For example, with ids 4, 7,
     * 9, deleting 7 removes index 1 and calls notifyItemRemoved(1). With no match, nothing
     * changes.
     */
    private fun deleteYellFeedListItem(deleteYellId: Int) {
        var deleteIndex: Int? = null
        for (i in 0 until list.size) {
            if (list[i]?.id == deleteYellId) {
                deleteIndex = i
            }
        }
        val index = deleteIndex ?: return
        list.removeAt(index)
        // Removing the final item triggers a full refresh instead of a single-item removal notice.
        if (list.isEmpty()) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * Sends an implicit broadcast with the action UpdateYellCommentDelete and the extra
     * keyManageId, so registered receivers learn which feed lost a comment.
     */
    private fun sendBroadcastDelete() {
        val intent = Intent()
        intent.action = "UpdateYellCommentDelete"
        intent.putExtra("keyManageId", manageId)
        requireActivity().sendBroadcast(intent)
    }

}
