/*
 * Lets the subscription fragment be created with the purchase presenter as a constructor argument,
 * which the default FragmentFactory cannot supply. Every other class name falls back to the
 * default creation.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.subscription

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface

/**
 * サブスクリプション FragmentFactory
 */
@Suppress("unchecked_cast")
class SubscriptionFragmentFactory(
    private val purchaseBasePresenter: PurchaseBasePresenterInterface
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        when (className) {
            SubscriptionFragment::class.java.name ->
                return SubscriptionFragment(purchaseBasePresenter)

            else -> return super.instantiate(classLoader, className)
        }
    }
}
