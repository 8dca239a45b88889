/*
 * Lets the fragment manager build InAppPurchaseFragment, which has no no-argument constructor, by
 * passing in the presenter held by this factory; any other class name falls back to the default
 * FragmentFactory behaviour.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface

/**
 * FragmentFactory Class
 * コンストラクタのインジェクションに対応するためのFragmentFactoryクラス
 */
class InAppPurchaseFragmentFactory(
    private val purchaseBasePresenter: PurchaseBasePresenterInterface
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            InAppPurchaseFragment::class.java.name -> {
                // Every fragment created here shares the one presenter instance.
                InAppPurchaseFragment(purchaseBasePresenter)
            }
            else -> {
                super.instantiate(classLoader, className)
            }
        }
    }
}
