package jp.co.zaldedex.cocodake_live_fan.presentation.login

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.PermissionRequest

/**
 * Log-in screen started by TopActivity. LoginFragment sits in R.id.container, where the
 * password-reset fragments replace it.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // On recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            val fragment = LoginFragment()
            fragment.userVisibleHint = true
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    /**
     * ExternalStorageUtility.permissionCheck asks for WRITE_EXTERNAL_STORAGE after log-in; once
     * granted, the login is saved as TopActivity does.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionRequest.WRITE_EXTERNAL_STORAGE.code
            && AccessToken.current?.authenticationToken != null
            && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ExternalStorageUtility.save(this,
                AccessToken.current?.authenticationToken,
                AccessToken.current?.userId,
                AccessToken.userToken)
        }
    }
}
