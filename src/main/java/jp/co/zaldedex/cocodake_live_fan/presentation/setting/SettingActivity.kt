/*
 * Hosts the settings screen. It installs SettingFragmentFactory on the fragment manager. On first
 * creation only, it builds SettingFragment through that factory and places it in the window's
 * content container.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R

class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val factory = SettingFragmentFactory()
        supportFragmentManager.fragmentFactory = factory
        // This is skipped on recreation because the fragment manager restores the fragment that
        // was already added.
        if (savedInstanceState == null) {
            val fragment = factory.instantiate(classLoader, SettingFragment::class.java.name)
            supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                fragment
            ).commit()
        }
    }
}
