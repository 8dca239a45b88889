/*
 * Supplies one home page per category in the settings repository. Each page is a HomeFragment that
 * gets that category's id and the root view input.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootViewInPut
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository

class HomeRootFragmentPagerAdapter(
    fm: FragmentManager,
    private val viewInput: RootViewInPut?
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // Both this method and getCount read the same categories list. Page index, tab index and
        // category index therefore stay aligned as long as that list does not change while the
        // pager is shown.
        return HomeFragment(SettingsRepository.categories[position].id, viewInput)
    }

    override fun getCount(): Int {
        return SettingsRepository.categories.size
    }
}
