/*
 * Serves as the launch screen: it offers sign-up and login buttons, passes a Firebase dynamic link
 * into a store-by authentication flow, and on every start asks the server for the app status
 * before deciding whether to move on to the root screen. onStart calls checkAppStatus. Its
 * callback either shows a maintenance or version-up alert and keeps the user here, or continues to
 * RootActivity when a token is held. With no token, a saved file in external storage lets the
 * session be restored through ExternalStorageUtility.read, after write-storage permission is
 * granted. onRequestPermissionsResult resumes that path once the user answers the permission
 * prompt.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.top

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

import com.snatik.storage.Storage

import java.io.File

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.core.InternalUtil
import jp.co.zaldedex.cocodake_live_fan.presentation.account.EmailConfirmActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.login.LoginActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.AppStatus
import jp.co.zaldedex.cocodake_live_kit.core.Application
import jp.co.zaldedex.cocodake_live_kit.core.AuthenticationType
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.DeepLinkType
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.PermissionRequest
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.store_by.StoreByUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_core.utility.PermissionUtil

class TopActivity: AppCompatActivity() {
    /**
     * appUseCase is used only by checkAppStatus and storeByUseCase only by storeByAuth. Both live
     * as long as the activity does.
     */
    val appUseCase = AppUseCase()
    val storeByUseCase = StoreByUseCase()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top)
        // onStart repeats this call, so a fresh launch registers twice: once here and once in
        // onStart right after.
        CocodakeLiveKit.applicationDidLaunch(this, "jp.co.zaldedex.cocodake_live_fan", "3.7.0", 41)
        InternalUtil.fetchDeviceToken()
        val contentView: View = findViewById(android.R.id.content)
        // Lets the layout extend behind the status bar.
        contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        findViewById<TextView>(R.id.signUpButton).background = CoreUtility.backgroundDrawable(this, R.color.pink, 30F)
        findViewById<TextView>(R.id.signUpButton).setOnClickListener {
            val intent = Intent(this, EmailConfirmActivity::class.java)
            // The type extra is how EmailConfirmActivity learns it was opened for sign-up rather
            // than another authentication type.
            intent.putExtra("type", AuthenticationType.SIGN_UP.type)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.loginButton).setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
        // The link is read from the intent that started this activity. If the result is null or
        // carries no link URI, nothing happens.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                pendingDynamicLinkData?.link?.also { deepLink ->
                    deepLinkProcess(deepLink)
                }
            }
            .addOnFailureListener(this) { e ->

            }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the write-storage request code is handled, and only the first grant result is
            // checked. A denial or an empty result leaves the user on this screen with nothing
            // changed.
            PermissionRequest.WRITE_EXTERNAL_STORAGE.code -> {
                // With a token already held, a grant saves the token, user id and user token to
                // external storage.
                if (AccessToken.current?.authenticationToken != null) {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ExternalStorageUtility.save(this,
                            AccessToken.current?.authenticationToken,
                            AccessToken.current?.userId,
                            AccessToken.userToken)
                    }
                } else {
                    // Without a token, a grant resumes the path that checkAppStatus paused:
                    // restore the session from the file, then go to the root screen.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ExternalStorageUtility.read(this)
                        showRoot()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        CocodakeLiveKit.applicationDidLaunch(this, "jp.co.zaldedex.cocodake_live_fan", "3.7.0", 41)
        // Runs on every start, so coming back from the background repeats the status check and
        // possibly the move to RootActivity.
        checkAppStatus()
    }

    private fun showRoot() {
        val intent = Intent(this, RootActivity::class.java)
        // Clearing the task means Back from the root screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun deepLinkProcess(deepLink: Uri) {
        // Only a STORE_BY_AUTH type leads anywhere. Every other type falls into the empty else
        // branch and is ignored.
        deepLink.getQueryParameter("type")?.also { type ->
            when(DeepLinkType.rawValueOf(type.toInt())) {
                DeepLinkType.STORE_BY_AUTH -> {
                    // token, domain and backUrl must all be present, and domain must be in
                    // Constants.STORE_BY_DOMAINS. For example, a link whose domain is not in that
                    // list is dropped silently, and no auth call is made.
                    deepLink.getQueryParameter("token")?.also { token ->
                        deepLink.getQueryParameter("domain")?.takeIf { it in Constants.STORE_BY_DOMAINS }?.also { domain ->
                            deepLink.getQueryParameter("backUrl")?.also { backUrl ->
                                storeByAuth(
                                    token = token,
                                    domain = domain,
                                    backUrl = backUrl
                                )
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun storeByAuth(token: String, domain: String, backUrl: String) {
        // The dialogs are attached to the current foreground activity, which may be a different
        // one. If there is none, the method returns before changing any setting.
        val activity = Application.currentActivity() ?: return
        // The domain is set before the auth call and cleared again in the completion, whether the
        // call succeeds or fails.
        SettingsRepository.storeByDomain = domain
        storeByUseCase.auth(
            storeToken = token,
            deviceId = CoreUtility.uniqueId(),
            deviceName = Build.MODEL,
            completion = { r ->
                if (r.isSuccess) {
                    // On success, the dialog's positive button opens backUrl in whatever app
                    // handles a view intent for it.
                    AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.store_by_auth_successful_title))
                        .setMessage(getString(R.string.store_by_auth_successful_message))
                        .setPositiveButton(R.string.store_by_auth_successful_action) { _, _ ->
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(backUrl))
                            startActivity(intent)
                        }
                        .show()
                } else {
                    val error = r.exceptionOrNull() as APIError
                    CoreUtility.simpleAlert(activity, null, error.message, false)
                }
                SettingsRepository.storeByDomain = ""
            }
        )
    }

    private fun checkAppStatus() {
        appUseCase.fetchStatus { r ->
            var isMaintenanceOrVersionUp = false
            if (r.isSuccess) {
                val info = r.getOrThrow()
                info.appStatus?.toInt()?.also {
                    // Any returned status stops the automatic move to the root screen
                    isMaintenanceOrVersionUp = true
                    if (it == AppStatus.MAINTENANCE.rawValue) {
                        // There are no buttons and the dialog cannot be cancelled, so during
                        // maintenance the user cannot get past this dialog.
                        AlertDialog.Builder(this)
                            .setTitle(null)
                            .setMessage(info.message)
                            .setCancelable(false)
                            .show()
                    } else if (it == AppStatus.VERSION_UP.rawValue) {
                        // The button opens info.storeUrl. If no app can handle that intent, it
                        // opens this package's store listing on Google Play.
                        CoreUtility.simpleAlert(this, null, info.message, false) { _, _ ->
                            try {
                                val url = Uri.parse(info.storeUrl)
                                val intent = Intent(Intent.ACTION_VIEW, url)
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                val url =
                                    Uri.parse("https://play.google.com/store/apps/details?id=jp.co.zaldedex.cocodake_live_fan")
                                val intent = Intent(Intent.ACTION_VIEW, url)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
            if (!isMaintenanceOrVersionUp) {
                val storage = Storage(applicationContext)
                val publicExternalDirectoryPath = storage.externalStorageDirectory
                // The file name comes from the package name encoded in Base64, with ".text"
                // appended. It must match the file that ExternalStorageUtility writes for this
                // check to find it.
                val fileName = Base64.encodeToString(packageName.toByteArray(), Base64.DEFAULT)
                val externalFilePath: String =
                    publicExternalDirectoryPath + File.separator + fileName + ".text"
                // With no token and no saved file, the user stays here and must sign up or log in.
                if (AccessToken.current?.authenticationToken == null) {
                    if (storage.isFileExist(externalFilePath)) {
                        if (!PermissionUtil.checkPermission(
                                this,
                                PermissionUtil.Type.WRITE_EXTERNAL_STORAGE.rawValue
                            )
                        ) {
                            // Asking for permission pauses this path. It continues in
                            // onRequestPermissionsResult.
                            PermissionUtil.requestPermission(
                                this,
                                PermissionUtil.Type.WRITE_EXTERNAL_STORAGE.rawValue,
                                PermissionRequest.WRITE_EXTERNAL_STORAGE.code
                            )
                        } else {
                            ExternalStorageUtility.read(this)
                            showRoot()
                        }
                    }
                } else {
                    // Having a token is enough to skip the file check and go straight to the root
                    // screen.
                    showRoot()
                }
            }
        }
    }
}
