/*
 * Creates SettingFragment directly when its class name is requested and leaves any other class
 * name to the default FragmentFactory instantiation.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class SettingFragmentFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (className == SettingFragment::class.java.name) {
            SettingFragment()
        } else {
            super.instantiate(classLoader, className)
        }
    }
}
