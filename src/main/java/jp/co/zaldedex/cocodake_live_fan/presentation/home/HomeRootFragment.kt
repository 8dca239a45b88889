/*
 * Builds the home screen. It has a toolbar, a tab layout and a view pager with one page per
 * category from the settings repository. It highlights and selects the tab for the saved category.
 * After that, each tab change writes the new category id back to the access token store. The
 * search button opens a search for the current tab's category on the child back stack.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootViewInPut
import jp.co.zaldedex.cocodake_live_fan.presentation.search.SearchFragment
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.viewpager.HoldableViewPager

/**
 * The root view input is optional. Every call to it goes through `?.`, so with null, the floating
 * hide calls and pager callbacks do nothing.
 */
class HomeRootFragment constructor(private val rootFragment: RootViewInPut? = null) : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home_root, container, false)
        val toolbar = view.findViewById<View>(R.id.toolbar)
        // The toolbar shows only the logo and the search icon. The title, back button and
        // underline are hidden.
        toolbar.findViewById<TextView>(R.id.title).visibility = View.INVISIBLE
        toolbar.findViewById<ImageView>(R.id.backButton).visibility = View.INVISIBLE
        toolbar.findViewById<ImageView>(R.id.logo).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(R.id.searchButton).visibility = View.VISIBLE
        toolbar.findViewById<View>(R.id.underBar).visibility = View.INVISIBLE
        toolbar.findViewById<ImageView>(R.id.searchButton).background =
            CoreUtility.setDrawableColorFilter(
                requireContext(), R.drawable.ic_search,
                R.color.textColor
            )
        val adapter = HomeRootFragmentPagerAdapter(childFragmentManager, rootFragment)
        adapter.notifyDataSetChanged()
        val pager = view.findViewById<View>(R.id.homeViewPager) as HoldableViewPager
        pager.adapter = adapter
        // Keeps two pages on each side of the current one alive, so nearby category pages are not
        // rebuilt on every swipe.
        pager.offscreenPageLimit = 2
        val tabLayout = view.findViewById<View>(R.id.homeTabLayout) as TabLayout
        // `setupWithViewPager` creates one tab per pager page. The pager's count is the category
        // list size, so tab index i is category i in the loop below.
        tabLayout.setupWithViewPager(pager)
        val categories = SettingsRepository.categories
        // Falls back to category id 1 when the saved category is not in the list
        val selectedId = categories.firstOrNull { it.id == AccessToken.selectedCategory }?.id ?: 1
        categories.forEachIndexed { index, category ->
            val tab = tabLayout.getTabAt(index)
            val customView = inflater.inflate(
                R.layout.layout_home_tab_item,
                null
            )
            customView.findViewById<TextView>(R.id.homeTabTitle).text = category.title
            // The matching tab gets a bold title, a visible underline, and is selected. If no
            // category id matches selectedId, no tab is chosen here.
            if (selectedId == category.id) {
                customView.findViewById<TextView>(R.id.homeTabTitle).typeface =
                    Typeface.DEFAULT_BOLD
                customView.findViewById<View>(R.id.tabUnderLine).visibility = View.VISIBLE
                tab?.select()
            } else {
                customView.findViewById<View>(R.id.tabUnderLine).visibility = View.INVISIBLE
            }
            tab?.customView = customView
        }
        // The listener is added after the initial `select()` above, so that first selection does
        // not run it and does not rewrite the saved category.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                rootFragment?.floatingHide()
                // Stores the selected category so the next visit to this screen starts on the same
                // tab.
                AccessToken.selectedCategory =
                    categories[tabLayout.selectedTabPosition].id
                tab?.customView?.findViewById<TextView>(R.id.homeTabTitle)?.typeface =
                    Typeface.DEFAULT_BOLD
                tab?.customView?.findViewById<View>(R.id.tabUnderLine)?.visibility = View.VISIBLE
            }

            // Resets the tab's styling so only one tab at a time shows bold text and an underline.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.homeTabTitle)?.typeface =
                    Typeface.DEFAULT
                tab?.customView?.findViewById<View>(R.id.tabUnderLine)?.visibility =
                    View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        toolbar.findViewById<ImageView>(R.id.searchButton).setOnClickListener {
            rootFragment?.floatingHide()
            // The search is scoped to the current tab's category id. Replacing the container on
            // the back stack means Back returns to the home tabs.
            val fragment = SearchFragment.newInstance(categories[tabLayout.selectedTabPosition].id)
            fragment.userVisibleHint = true
            childFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit()
        }
        return view
    }
}
