/*
 * Shows the delivery setting screen by installing a DeliverySettingFragmentFactory and placing a
 * DeliverySettingFragment in the window's content view.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R

class DeliverySettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val factory = DeliverySettingFragmentFactory()
        // Set before super.onCreate so that fragments restored from saved state are also built by
        // this factory.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_setting)
        // On a restore the fragment manager re-creates the fragment itself, so adding it here too
        // would duplicate it.
        if (savedInstanceState == null) {
            val fragment =
                factory.instantiate(classLoader, DeliverySettingFragment::class.java.name)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}
