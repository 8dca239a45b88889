/*
 * Shows the account deletion screen by installing UnsubscribeFragmentFactory on the fragment
 * manager and then, only on a first launch, placing an UnsubscribeFragment built by that factory.
 * After recreation no new fragment is added, so only the one the fragment manager restores
 * remains.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.unsubscribe

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import jp.co.zaldedex.cocodake_live_fan.R

/**
 * 退会画面
 */
class UnsubscribeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsubscribe)

        // FragmentFactoryの生成とセット
        val fragmentFactory = UnsubscribeFragmentFactory()
        // Set on the manager so that fragments it creates by class name go through
        // UnsubscribeFragmentFactory.
        supportFragmentManager.fragmentFactory = fragmentFactory

        if (savedInstanceState == null) {
            // FragmentをFactoryから取得
            val fragment = fragmentFactory.instantiate(
                classLoader,
                UnsubscribeFragment::class.java.name
            )

            // The fragment goes into android.R.id.content, covering the inflated layout. On
            // recreation the restored one stays.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    android.R.id.content,
                    fragment
                )
                .commit()
        }
    }
}
