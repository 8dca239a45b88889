/*
 * Lets ChangeMailAddressFragment be created with the UserUseCase its constructor requires,
 * including on restoration. Every other class name falls through to the default FragmentFactory
 * instantiation.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.chage_mail_address

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase

class ChangeMailAddressFragmentFactory(private val userPresenter: UserUseCase) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        when (className) {
            ChangeMailAddressFragment::class.java.name -> return ChangeMailAddressFragment(userPresenter)
            else -> return super.instantiate(classLoader, className)
        }
    }
}
