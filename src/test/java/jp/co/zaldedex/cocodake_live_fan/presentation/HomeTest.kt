/*
 * Robolectric tests of the fan app's home and schedule screens, hosted through DiscoverHost
 * against the backend test server. Each test signs in, hosts a fragment and waits for texts from
 * the server's data to appear. Assertions check which routes were requested, how many times and
 * with which page field. Taps go through DiscoverHost, which tracks the floating ticket panel and
 * the activity intents that were started.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.home.HomeRootFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.schedule.ScheduleFragment
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.RegisterSchedule
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest : DiscoverHost() {

    private fun openHome(category: Int = 1) {
        login()
        // The category is set before the fragment is created, so its first loads use it.
        AccessToken.selectedCategory = category
        host(HomeRootFragment(root))
    }

    private fun rankingShown() = views().any { it.id == R.id.rankingLayout && it.isShown }

    @Test
    fun homeShowsTheCategoryFeedsAndACardOpensTheTicketPanel() {
        openHome()
        waitText("アーティスト")
        waitText("新機能のお知らせ")
        waitText("新人デビュー")
        waitText("月島かれん")
        waitUntil { rankingShown() }
        // Waits until each of the feeds behind the home sections has been requested at least once.
        waitUntil { routes().containsAll(listOf("notice/notice", "banner/feed", "schedule/winning", "schedule/reserved", "schedule/feed", "live/ranking")) }

        tap("秋月りん")
        // Tapping a card goes through root.showFloating, which records the panel fragment in
        // floating. The test waits for that fragment to resume before looking for its text.
        waitUntil { floating?.isResumed == true }
        waitText("週末トーク会")
    }

    @Test
    fun rankingIsHiddenAtNineEntriesOrFewer() {
        openHome(category = 2)
        // Waits for two ranking requests before checking which ranking layouts stayed.
        waitUntil { routes().count { it == "live/ranking" } == 2 }
        waitText("弾き語り特集")
        // Only category 1 (ten idols) keeps its ranking; category 2 (two idols) drops it.
        waitUntil { views().count { it.id == R.id.rankingLayout } == 1 }
    }

    @Test
    fun aNoticeOpensTheWebViewWithItsUrl() {
        openHome()
        tap("新機能のお知らせ")
        // The notice opens WebViewActivity through an intent whose url extra is the notice's link.
        val intent = started()
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://example.com/notice/2", intent.getStringExtra("url"))
    }

    @Test
    fun allOpensTheScheduleList() {
        openHome()
        waitText("秋月りん")
        // Taps the first visible "all" link among the home sections.
        tap(views().first { it.id == R.id.allSeeLayout && it.isShown })
        waitText("来週のお茶会")
        // Opening the list adds at least one more schedule/feed request.
        waitUntil { routes().count { it == "schedule/feed" } >= 3 }
        // After the activity is rebuilt, the list shows the same entry again.
        rebuild()
        waitText("来週のお茶会")
    }

    @Test
    fun aRefreshWhileAPageLoadsShowsTheFirstPageAgain() {
        login()
        val cover = java.io.File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(9, 9)) }
        // Registers 50 more schedules so the feed holds more than one page.
        repeat(50) { n ->
            await<RegisterSchedule> { ScheduleUseCase().registerSchedule(LiveType.SINGLE, "追加の配信$n", "2031/01/01 20:00:00", 60, 30, true, false, cover, it) }.getOrThrow()
        }
        host(ScheduleFragment.newInstance(null, null, 1, root))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page is loaded once the adapter holds more than 50 items. Its size is kept to
        // compare against after the refresh.
        waitUntil { (list.adapter?.itemCount ?: 0) > 50 }
        val firstPage = list.adapter!!.itemCount
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // The user pulls to refresh right after the scroll to the end has asked for the next page.
        var pulled = false
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the first scroll state change triggers the pull, so later scrolling does
                // not refresh again.
                if (pulled) return
                pulled = true
                // SwipeRefreshLayout keeps its listener in the private field mListener, so
                // reflection reads it to fire onRefresh as a pull would.
                val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                // postAtFrontOfQueue runs the refresh ahead of main-thread work that is already
                // queued.
                Handler(Looper.getMainLooper()).postAtFrontOfQueue { (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
            }
        })
        // Jumps to the last item and flings on, so the end of the list asks for the next page.
        list.scrollToPosition(firstPage - 1)
        idle()
        list.fling(0, 8000)
        // Three feed requests: page 1, then page 2 from the fling, then page 1 again from the
        // refresh.
        waitUntil { routes().count { it == "schedule/feed" } == 3 }
        waitUntil { activity.findViewById<View>(R.id.progressbar).visibility == View.GONE }
        // The page fields confirm that order: 1, 2, 1.
        assertEquals(listOf("1", "2", "1"), server.state().requests().filter { it.route() == "schedule/feed" }.map { it.fields()["page"] })
        // The list ends with exactly the first page's count, so the page-2 items are not kept
        // after the refresh.
        assertEquals(firstPage, list.adapter!!.itemCount)
    }
}
