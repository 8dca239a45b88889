/*
 * Hosts the mail-address change screen. It builds one UserUseCase and installs a factory that
 * passes it into ChangeMailAddressFragment. On first creation it places that fragment over the
 * content view.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.chage_mail_address

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase

class ChangeMailAddressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val uuc = UserUseCase()
        val changeMailAddressFragmentFactory = ChangeMailAddressFragmentFactory(uuc)
        // The factory must be set before super.onCreate, because fragments restored there are
        // rebuilt through it and need the use case in their constructor.
        supportFragmentManager.fragmentFactory = changeMailAddressFragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_mailaddress)
        // After recreation the fragment manager restores the existing fragment itself, so a new
        // one is only added on a fresh start.
        if (savedInstanceState == null) {
            val fragment = changeMailAddressFragmentFactory.instantiate(classLoader, ChangeMailAddressFragment::class.java.name)
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}
