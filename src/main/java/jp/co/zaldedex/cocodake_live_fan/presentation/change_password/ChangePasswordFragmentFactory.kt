/*
 * Lets the fragment manager build ChangePasswordFragment with the UserUseCase given at
 * construction. Any other class name falls back to the default FragmentFactory, which needs a
 * no-argument constructor.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.change_password

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase

class ChangePasswordFragmentFactory(private val userPresenter: UserUseCase):FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when(className) {
            ChangePasswordFragment::class.java.name -> ChangePasswordFragment(userPresenter)
            else -> {
                super.instantiate(classLoader, className)
            }
        }
    }
}
