/*
 * Runs the user-report flow: a dialog lists the reasons through ReportAdapter, and the user picks
 * one. The tap closes the dialog and sends a report built from the function type, function id and
 * user id given at construction. The outcome is then shown in a separate alert. ReportAdapter
 * calls back into onClick, which then calls editReport.
 */
package jp.co.zaldedex.cocodake_live_kit.core.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase

class ReportDialog(
    private val mcontext: Context,
    private val name: String,
    private val type: FunctionType,
    private val functionId: Int,
    private val userId: Int
) : DialogFragment(), ReportViewInput {
    private lateinit var mview: View
    private lateinit var adapter: ReportAdapter
    private val userUseCase = UserUseCase()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mview = inflater.inflate(R.layout.dialog_report, container, false)
        // Creating the adapter here, once the fragment is attached, lets ReportAdapter call
        // requireContext without throwing.
        adapter = ReportAdapter(this)

        // ユーザー名設定
        mview.findViewById<TextView>(R.id.userNameText).text = requireContext().getString(R.string.user_overlay_report_title, name)
        // viewに設定
        mview.findViewById<RecyclerView>(R.id.reportRecyclerView).adapter = adapter
        // LayoutManagerをセット
        mview.findViewById<RecyclerView>(R.id.reportRecyclerView).layoutManager = LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false)

        // キャンセルクリック動作
        mview.findViewById<TextView>(R.id.cancelText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        return mview
    }

    /**
     * Builds a title-less Dialog; DialogFragment then sets the view returned by onCreateView as
     * the dialog's content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(mcontext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_report)
        val window = dialog.window
        // Full screen width, with the height fitting the list and the dialog centered vertically.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER_VERTICAL)
        return dialog
    }

    /**
     * The report is sent after this dialog is dismissed. The result alert is built on mcontext
     * rather than on this fragment, so it does not depend on the fragment still being shown.
     */
    override fun onClick(typeId: Int) {
        dismiss()
        editReport(typeId)
    }

    /**
     * Sends the report and, when the result callback runs, shows an alert with no title and either
     * the success text or the error's message.
     */
    private fun editReport(typeId: Int) {
        // 通報を送信
        userUseCase.reportUser(
            functionType = type,
            functionId = functionId,
            userId = userId,
            reportTypeId = typeId
        ) { result ->
            var title: String? = null
            var message: String? = null
            result.onSuccess {
                title = null
                message = mcontext.getString(R.string.report_reported)
            }.onFailure {
                title = null
                // Every failure is assumed to be an APIError; any other Throwable type makes this
                // cast throw inside the callback.
                message = (it as APIError).message
            }

            AlertDialog.Builder(mcontext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    // ポジティブボタンがクリックされた時は何もしない
                }
                .show()
        }
    }
}
