package jp.co.zaldedex.cocodake_live_kit.core

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.report.ReportDialog
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * Kit-wide helpers. Server times are UTC text in yyyy/MM/dd HH:mm:ss form.
 */
object InternalUtility {

    /**
     * ユーザー種別. The fan app is always a USER.
     */
    val userType: UserType = UserType.USER

    /**
     * エラーダイアログ. The dialog shows the error's message with an OK button; it is returned
     * unshown, so the caller shows it or sets a dismiss listener first.
     */
    fun errorDialog(error: APIError, context: Context): Dialog {
        return AlertDialog.Builder(context, R.style.AppThemeDialogStyle)
            .setTitle(null)
            .setMessage(error.message)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    /**
     * サーバー時間(UTC)を端末のローカル時間に変換
     */
    fun changeLocalTime(time: String): String {
        return CoreUtility.changeLocalTime(time)
    }

    /**
     * True when the UTC server time falls on today's date in local time.
     */
    fun checkToday(time: String): Boolean {
        val day = CoreUtility.changeLocalTime(time, outPutDateFormat = "yyyy/MM/dd")
        return day == SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
    }

    /**
     * 現在のUTC時間 (yyyy/MM/dd HH:mm:ss)
     */
    fun getUtcTime(): String {
        val utcFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        return utcFormat.format(Date())
    }

    /**
     * Turns the image upright from its EXIF orientation. A null bitmap stays null.
     */
    fun rotateBitmap(uri: Uri, bitmap: Bitmap?, context: Context): Bitmap? {
        return bitmap?.let { CoreUtility.rotateBitmap(uri, it, context) }
    }

    /**
     * 通報ダイアログ表示. The context must be the host FragmentActivity; the callers have no user
     * name to give, so the title's name is left empty.
     */
    fun reportDialog(context: Context, type: FunctionType, functionId: Int, userId: Int) {
        val activity = context as? FragmentActivity ?: return
        ReportDialog(context, "", type, functionId, userId)
            .show(activity.supportFragmentManager, "ReportDialog")
    }
}
