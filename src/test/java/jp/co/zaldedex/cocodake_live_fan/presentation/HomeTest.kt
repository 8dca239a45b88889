package jp.co.zaldedex.cocodake_live_fan.presentation

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.home.HomeRootFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.schedule.ScheduleFragment
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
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
        waitUntil { routes().containsAll(listOf("notice/notice", "banner/feed", "schedule/winning", "schedule/reserved", "schedule/feed", "live/ranking")) }

        tap("秋月りん")
        waitUntil { floating?.isResumed == true }
        waitText("週末トーク会")
    }

    @Test
    fun rankingIsHiddenAtNineEntriesOrFewer() {
        openHome(category = 2)
        waitUntil { routes().count { it == "live/ranking" } == 2 }
        waitText("弾き語り特集")
        // Only category 1 (ten idols) keeps its ranking; category 2 (two idols) drops it.
        waitUntil { views().count { it.id == R.id.rankingLayout } == 1 }
    }

    @Test
    fun aNoticeOpensTheWebViewWithItsUrl() {
        openHome()
        tap("新機能のお知らせ")
        val intent = started()
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://example.com/notice/2", intent.getStringExtra("url"))
    }

    @Test
    fun allOpensTheScheduleList() {
        openHome()
        waitText("秋月りん")
        tap(views().first { it.id == R.id.allSeeLayout && it.isShown })
        waitText("来週のお茶会")
        waitUntil { routes().count { it == "schedule/feed" } >= 3 }
    }
}
