/*
 * Wraps AndroidX permission checks and requests, and maps three known permission strings to
 * localized display names. The check methods return a boolean. The request methods only start the
 * system prompt, and the answer reaches the activity later under the given requestCode.
 */
package jp.co.jalvovo.jalvovo_core.utility

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import jp.co.jalvovo.jalvovo_core.R

object PermissionUtil {

    enum class Type(val rawValue: String) {
        CAMERA("android.permission.CAMERA"),
        RECORD_AUDIO("android.permission.RECORD_AUDIO"),
        WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    /**
     * Any permission not listed in Type yields an empty string.
     */
    fun stringsName(context: Context, permission: String): String {
        return when (permission) {
            Type.CAMERA.rawValue -> {
                context.getString(R.string.tc_camera)
            }
            Type.RECORD_AUDIO.rawValue -> {
                context.getString(R.string.tc_mike)
            }
            Type.WRITE_EXTERNAL_STORAGE.rawValue -> {
                context.getString(R.string.tc_storage)
            }
            else -> ""
        }
    }

    fun checkPermission(context: Context, permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(context, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops at the first denied permission and returns true for an empty array. For example,
     * CAMERA granted and RECORD_AUDIO denied gives false without checking the third entry.
     */
    fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
        var result = true
        for (permission in permissions) {
            if (!result) {
                break
            }
            result = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        return result
    }

    fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        // Returns immediately; the result arrives asynchronously in the activity's permission
        // result callback with this requestCode.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
