package jp.co.zaldedex.cocodake_live_kit.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64

import com.google.gson.Gson
import com.snatik.storage.Storage

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData
import jp.co.jalvovo.jalvovo_core.utility.PermissionUtil

/**
 * Keeps the login in a file on external storage, so a reinstalled app can restore it.
 * TopActivity looks for the same file: <external storage>/<Base64(packageName)>.text, where the
 * Base64 text keeps the newline that Base64.DEFAULT ends with.
 */
object ExternalStorageUtility {

    /**
     * The file's content, stored as Gson JSON like AccessTokenCache does.
     */
    private class StoredToken(
        val authenticationToken: String?,
        val userId: Int?,
        val userToken: String?
    )

    private fun filePath(context: Context, storage: Storage): String {
        val fileName = Base64.encodeToString(context.packageName.toByteArray(), Base64.DEFAULT)
        return storage.externalStorageDirectory + File.separator + fileName + ".text"
    }

    /**
     * 保存. The file is replaced on each call.
     */
    fun save(activity: Activity, authToken: String?, userId: Int?, userToken: String) {
        val storage = Storage(activity)
        storage.createFile(filePath(activity, storage), Gson().toJson(StoredToken(authToken, userId, userToken)))
    }

    /**
     * 読み込み. Restores AccessToken from the file; a missing file or token changes nothing.
     */
    fun read(activity: Activity) {
        val storage = Storage(activity)
        val path = filePath(activity, storage)
        if (!storage.isFileExist(path)) {
            return
        }
        val json = storage.readTextFile(path) ?: return
        val stored = Gson().fromJson(json, StoredToken::class.java) ?: return
        val token = stored.authenticationToken
        val userId = stored.userId
        if (token != null && userId != null) {
            AccessToken.current = AccessTokenData(token, userId)
        }
        stored.userToken?.let { AccessToken.userToken = it }
    }

    /**
     * 削除 (on logout and withdrawal)
     */
    fun deleteFile(context: Context) {
        val storage = Storage(context)
        storage.deleteFile(filePath(context, storage))
    }

    /**
     * Saves the current login when storage may be written, otherwise asks for
     * WRITE_EXTERNAL_STORAGE (the activity's onRequestPermissionsResult saves it, as TopActivity
     * does), then starts the intent.
     */
    fun permissionCheck(activity: Activity, intent: Intent) {
        val permission = PermissionUtil.Type.WRITE_EXTERNAL_STORAGE.rawValue
        if (PermissionUtil.checkPermission(activity, permission)) {
            save(activity,
                AccessToken.current?.authenticationToken,
                AccessToken.current?.userId,
                AccessToken.userToken)
        } else {
            PermissionUtil.requestPermission(activity, permission, PermissionRequest.WRITE_EXTERNAL_STORAGE.code)
        }
        activity.startActivity(intent)
    }
}
