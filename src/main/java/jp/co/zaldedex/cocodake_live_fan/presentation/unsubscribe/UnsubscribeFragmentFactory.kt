/*
 * A fragment factory that builds UnsubscribeFragment directly by matching its class name and
 * passes all other names to the default reflective creation.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.unsubscribe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * 退会画面のフラグメントファクトリー
 */
class UnsubscribeFragmentFactory : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // 退会画面のときはフラグメントを初期化する
        if (className == UnsubscribeFragment::class.java.name) {
            // Name match only; the classLoader is not used for this class.
            return UnsubscribeFragment()
        }

        return super.instantiate(classLoader, className)
    }
}
