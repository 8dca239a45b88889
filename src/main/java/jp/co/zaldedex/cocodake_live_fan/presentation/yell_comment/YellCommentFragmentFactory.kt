/*
 * Builds YellCommentFragment with the liveId given to this factory, and leaves every other
 * fragment class to the default reflective instantiation.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell_comment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class YellCommentFragmentFactory(private val liveId: Int) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            YellCommentFragment::class.java.name -> YellCommentFragment(liveId)
            else -> super.instantiate(classLoader, className)
        }
    }
}
