/*
 * Hosts one GoodsLogFragment created by a GoodsLogFragmentFactory that receives a new
 * GoodsLogUseCase. The factory is installed before super.onCreate, so the fragment manager can
 * also use it to recreate fragments restored from saved state.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.goods_log

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogUseCase

class GoodsLogActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val gluc = GoodsLogUseCase()
        val factory = GoodsLogFragmentFactory(gluc)
        supportFragmentManager.fragmentFactory = factory

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_log)

        // The fragment is added only on first creation. After recreation the restored fragment is
        // already attached, and replacing it again would duplicate it.
        if (savedInstanceState == null) {
            val fragment = factory.instantiate(
                classLoader,
                GoodsLogFragment::class.java.name
            )

            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}
