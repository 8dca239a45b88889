/*
 * Creates YellFragment with the given manageId, since that fragment has no no-argument
 * constructor. Every other class name falls back to the default instantiation.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class YellFragmentFactory(private val manageId: Int) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (className == YellFragment::class.java.name) {
            YellFragment(manageId)
        } else {
            super.instantiate(classLoader, className)
        }
    }

}
