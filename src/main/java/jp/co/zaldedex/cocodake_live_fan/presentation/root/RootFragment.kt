/*
 * Builds the root screen: a tab bar bound to a swipe-held ViewPager whose pages come from
 * RootFragmentPagerAdapter, plus a bottom-sheet floating area. Tab selection restyles the custom
 * tab views, reselecting a tab clears that page's nested back stack, and page changes start or
 * stop each page's topmost child fragment by hand. Tab positions and indexes into
 * childFragmentManager.fragments are both matched against Menu ordinals. The sheet starts hidden:
 * showFloating swaps its content once it is hidden, floatingCreated expands it and flags
 * RootActivity, and onBackPressed closes it before passing back to the activity.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.root

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Menu
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.viewpager.HoldableViewPager

import kotlinx.android.synthetic.main.fragment_root.view.*
import kotlinx.android.synthetic.main.layout_tab_item.view.*

class RootFragment : Fragment(), RootViewInPut, OnBackPressedListener {

  // Assigned in onCreateView and used by the tab and layout listeners.
  private lateinit var tabLayout: TabLayout
  private val liveUseCase = LiveUseCase()
  // Null until onCreateView runs, so every floating method goes through safe calls; before then
  // floatingState returns null and the others do nothing.
  private var floatingBehavior: BottomSheetBehavior<ConstraintLayout>? = null

  // Tab item views are inflated with a null parent because TabLayout attaches them later as custom
  // views.
  @SuppressLint("InflateParams")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_root, container, false)

    // プレゼント一覧を取得する（結果は使わない）
    liveUseCase.fetchPresentList {
      // 処理なし
    }

    val pagerAdapter = RootFragmentPagerAdapter(requireContext(), childFragmentManager, this)

    view.viewPager.apply {
      adapter = pagerAdapter
      // With the three tabs built below, a limit of 2 keeps every page alive from any position,
      // which the index lookups into childFragmentManager.fragments depend on.
      offscreenPageLimit = 2
      setSwipeHold(true)
    }

    // タブのセットアップ
    tabLayout = view.tabLayout.apply { setupWithViewPager(view.viewPager) }

    // タブ #1 ホームを定義
    val homeTabView = inflater.inflate(R.layout.layout_tab_item, null)
    // Home starts in the active style and the other tabs in the light style, matching the pager's
    // initial page 0.
    homeTabView.tabTitle.text = getString(Menu.HOME.titleResId)
    homeTabView.tabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
    homeTabView.tabIcon.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_home_active)
    // The Menu ordinal is used as the tab position; if no tab exists there, the safe call skips
    // it.
    tabLayout.getTabAt(Menu.HOME.ordinal)?.customView = homeTabView

    // タブ #2 予約済み
    val reservedTabView = inflater.inflate(R.layout.layout_tab_item, null)
    reservedTabView.tabTitle.text = getString(Menu.RESERVED.titleResId)
    reservedTabView.tabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorLight))
    reservedTabView.tabIcon.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_ticket, R.color.textColorLight)
    tabLayout.getTabAt(Menu.RESERVED.ordinal)?.customView = reservedTabView

    // タブ #3 マイページ
    val myPageTabView = inflater.inflate(R.layout.layout_tab_item, null)
    myPageTabView.tabTitle.text = getString(Menu.MYPAGE.titleResId)
    myPageTabView.tabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorLight))
    myPageTabView.tabIcon.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_user, R.color.textColorLight)
    tabLayout.getTabAt(Menu.MYPAGE.ordinal)?.customView = myPageTabView

    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(p0: TabLayout.Tab?) {
        p0?.let {
          it.customView?.tabTitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
          // Any position other than the HOME and RESERVED ordinals, such as MYPAGE, falls through
          // to the user icon.
          it.customView?.tabIcon?.background = if (it.position == Menu.HOME.ordinal) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_home_active)
          } else if (it.position == Menu.RESERVED.ordinal) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_ticket_active)
          } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_user_active)
          }
        }
      }

      override fun onTabUnselected(p0: TabLayout.Tab?) {
        p0?.let {
          it.customView?.tabTitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorLight))
          it.customView?.tabIcon?.background = if (it.position == Menu.HOME.ordinal) {
            CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_home, R.color.textColorLight)
          } else if (it.position == Menu.RESERVED.ordinal) {
            CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_ticket, R.color.textColorLight)
          } else {
            CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_user, R.color.textColorLight)
          }
        }
      }

      // Reselecting a tab returns that page to its root by clearing the page fragment's own back
      // stack.
      override fun onTabReselected(p0: TabLayout.Tab?) {
        p0?.let {
          val position = it.position
          // This assumes the order of childFragmentManager.fragments matches the tab positions.
          val fragment = childFragmentManager.fragments[position]
          val childFragmentManager = fragment.childFragmentManager
          val token = AccessToken.current
          // On MYPAGE with no authentication token the stack is kept, while HOME or RESERVED
          // always pop.
          if (position != Menu.MYPAGE.ordinal || token?.authenticationToken != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
          }
        }
      }
    })

    // PagerのHeightを設定
    view.containerLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      // Until the fragment is added, the listener stays registered and retries on the next layout
      // pass.
      override fun onGlobalLayout() {
        if (isAdded) {
          val layoutHeight = view.measuredHeight
          // Measuring with UNSPECIFIED gives the tab bar's natural height. For example, a root of
          // 1920 px and a tab bar of 168 px make the pager 1752 px tall.
          tabLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
          val newPagerHeight = layoutHeight - tabLayout.measuredHeight
          val newPagerWidth = view.measuredWidth
          // These new params carry only the width and height, with no RelativeLayout rules.
          val newParams = RelativeLayout.LayoutParams(newPagerWidth, newPagerHeight)
          view.viewPager.layoutParams = newParams
          // The listener is removed after the first sizing, because setting the params triggers
          // another layout pass.
          view.containerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      }
    })

    view.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(p0: Int) {
        // do nothing
      }

      override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        // do nothing
      }

      // Swipes and tab taps both end here, which drives the manual start and stop of child
      // fragments.
      override fun onPageSelected(p0: Int) {
        updateFragmentLifeCycle(p0)
      }
    })

    // BottomSheetBehavior.from throws if floatingLayout does not carry a BottomSheetBehavior
    // inside a CoordinatorLayout.
    floatingBehavior = BottomSheetBehavior.from(view.floatingLayout)
    floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    return view
  }

  // If the sheet is already hidden, the content is replaced at once; otherwise the sheet is hidden
  // first and the replacement waits for the hidden callback.
  override fun showFloating(item: Fragment) {
    // 一度差し替えたら再利用しない
    var fragment: Fragment? = item
    if (floatingBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
      fragment?.let { fragmentManager?.beginTransaction()?.replace(R.id.floatingLayout, it)?.commit() }
      fragment = null
    } else {
      floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
      // This callback replaces any earlier one and stays installed afterwards. Clearing the local
      // fragment stops later hidden events from committing it again.
      floatingBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment?.let { fragmentManager?.beginTransaction()?.replace(R.id.floatingLayout, it)?.commit() }
            fragment = null
          }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
          // 処理なし
        }
      })
    }
  }

  // Nothing happens before onCreateView has created the behavior; otherwise the sheet expands and
  // a RootActivity host is marked as floating.
  override fun floatingCreated() {
    floatingBehavior?.let {
      if (activity is RootActivity) {
        (activity as RootActivity).isFloating = true
      }
      it.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  override fun floatingHide() {
    floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
  }

  override fun floatingState(): Int? {
    return floatingBehavior?.state
  }

  // The floating flag is cleared and an open sheet is closed; only an already hidden sheet lets
  // back reach the activity. If the host is not a RootActivity, nothing happens.
  override fun onBackPressed() {
    if (activity is RootActivity) {
      (activity as RootActivity).isFloating = false
      // ボトムシートが開いていたら閉じる
      if (floatingBehavior != null && floatingBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
        floatingBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
      } else {
        activity?.onBackPressed()
      }
    }
  }

  // For each Menu index, the top nested child of the current page (the last entry in its holder's
  // fragments) becomes visible and started, and every other page's top child is stopped. A holder
  // with no children is started or stopped itself. For example, selecting page 1 whose holder has
  // two children starts fragments[1] there and stops the tops of pages 0 and 2.
  private fun updateFragmentLifeCycle(currentPosition: Int) {
    Menu.values().forEachIndexed { index, _ ->
      val holder = childFragmentManager.fragments[index]
      val fragments = holder.childFragmentManager.fragments
      // Despite its name, this is the count of nested fragments, so the top one is at count minus
      // one.
      val mCurrentPosition = fragments.size
      if (currentPosition == index) {
        if (mCurrentPosition > 0) {
          fragments[mCurrentPosition - 1]
            .userVisibleHint = true
          fragments[mCurrentPosition - 1]
            .onStart()
        } else {
          holder.onStart()
        }
      } else {
        if (mCurrentPosition > 0) {
          fragments[mCurrentPosition - 1]
            .userVisibleHint = false
          fragments[mCurrentPosition - 1]
            .onStop()
        } else {
          holder.onStop()
        }
      }
    }
  }
}
