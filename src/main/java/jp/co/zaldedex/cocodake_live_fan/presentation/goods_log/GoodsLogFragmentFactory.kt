/*
 * Builds GoodsLogFragment with the injected use case, because that fragment has no no-argument
 * constructor. Any other class name falls back to the default FragmentFactory instantiation.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.goods_log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogUseCase

/**
 * GoodsLogFragmentファクトリークラス
 */

class GoodsLogFragmentFactory(private val presenter: GoodsLogUseCase) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            GoodsLogFragment::class.java.name -> {
                GoodsLogFragment(presenter)
            }
            else -> {
                super.instantiate(classLoader, className)
            }
        }
    }
}
