/*
 * Builds one pager page per Menu entry, chosen by the entry's position in Menu.values(). RESERVED
 * and HOME pages receive the shared RootViewInPut, and any other entry shows a MyPageFragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.root

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import jp.co.zaldedex.cocodake_live_fan.presentation.home.HomeRootFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.my_page.MyPageFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.reserved.ReservedFragment
import jp.co.zaldedex.cocodake_live_kit.core.Menu

class RootFragmentPagerAdapter(private val context: Context, fm: FragmentManager, private val viewInPut: RootViewInPut) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = Menu.values().size
    override fun getItem(position: Int): Fragment {

        // Each position maps straight to Menu order, so reordering Menu reorders the pages, and a
        // new entry falls through to MyPageFragment.
        return when (Menu.values()[position]) {

            Menu.RESERVED -> {
                ReservedFragment(viewInPut)
            }

            Menu.HOME -> {
                HomeRootFragment(viewInPut)
            }

            else -> {
                MyPageFragment()
            }
        }

    }
}
