/*
 * Hosts the password-change screen. It creates one UserUseCase and installs a factory that passes
 * it to ChangePasswordFragment. It adds that fragment only on a fresh start, because after
 * recreation the manager restores the fragment itself.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.change_password

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase

class ChangePasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val uuc = UserUseCase()
        val fragmentFactory = ChangePasswordFragmentFactory(uuc)
        // The factory is set before super.onCreate so that fragments restored from saved state are
        // also rebuilt through it with the use case.
        this.supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content,fragmentFactory.instantiate(classLoader,ChangePasswordFragment::class.java.name)).commit()
        }
    }
}
