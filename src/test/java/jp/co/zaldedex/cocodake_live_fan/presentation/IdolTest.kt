/*
 * Drives the fan app's search, idol profile, live-time request and yell screens under Robolectric
 * against the test server that DiscoverHost exposes as server. Each test checks both what the
 * screens show and the requests and state the server recorded. Every test logs in, then hosts a
 * fragment or builds an activity from the Intent the previous screen started, and assigns it to
 * activity so that later calls such as activity.getString and activity.findViewById read the new
 * screen. idolIntent and openIdol chain the search list into IdolDetailActivity, and most tests
 * here start from that point.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.follow.FollowFeedFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.request.RequestActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.search.SearchFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.yell.YellActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.yell.YellActivityBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class IdolTest : DiscoverHost() {

    /** Search, then the idol's row: the Intent the app starts IdolDetailActivity with. */
    private fun idolIntent(name: String): Intent {
        login()
        host(SearchFragment.newInstance(1))
        // The row is tapped only after waitText has returned it, so the search list has already
        // arrived; started() then hands back the Intent that the tap launched.
        tap(waitText(name))
        return started()
    }

    private fun openIdol(name: String): IdolDetailActivity {
        val intent = idolIntent(name)
        // Checking the target class first makes a wrong row fail here with a clear message, rather
        // than later inside a screen that was built from the wrong Intent.
        assertEquals(IdolDetailActivity::class.java.name, intent.component?.className)
        val idol = Robolectric.buildActivity(IdolDetailActivity::class.java, intent).setup().get()
        // Each test that opens an idol relies on this assignment, because every later lookup
        // through activity must search the profile screen and not the search host.
        activity = idol
        return idol
    }

    @Test
    fun searchFindsAGroupAndItsMembers() {
        login()
        host(SearchFragment.newInstance(1))
        // Waiting for an entry of the first list ensures the query below replaces a list that is
        // already loaded; the next test covers the case where the query comes first.
        waitText("冬木ゆき")
        (views().first { it is SearchView } as SearchView).setQuery("さくら", true)
        // The group row is matched by both its id and its text rather than by position, so the
        // order of the filtered results does not matter.
        waitUntil { views().any { it.id == R.id.mainNameTextView && (it as android.widget.TextView).text == "さくらノート" } }
        tap(views().first { it.id == R.id.mainNameTextView && (it as android.widget.TextView).text == "さくらノート" })
        waitText("3人組のアイドルグループです。")
        waitText("秋月りん")
        // The most recent search/feed request must carry the typed keyword, which proves the query
        // reached the server.
        assertEquals("さくら", server.state().requests().last { it.route() == "search/feed" }.fields()["keyword"])
        // Both routes must appear among the recorded requests before the test ends.
        waitUntil { routes().containsAll(listOf("search/pickup", "idol/groupdetail")) }
    }

    @Test
    fun aSearchSentBeforeTheFirstListArrivesIsTheOneShown() {
        login()
        host(SearchFragment.newInstance(1))
        (views().first { it is SearchView } as SearchView).setQuery("さくら", true)
        waitUntil { views().any { it.id == R.id.mainNameTextView && (it as android.widget.TextView).text == "さくらノート" } }
        assertEquals("さくら", server.state().requests().last { it.route() == "search/feed" }.fields()["keyword"])
        // No entry of the unfiltered list may remain on screen, and the progress bar must be GONE.
        // A late first response must neither replace the filtered rows nor leave the spinner
        // showing.
        assertNull(text("冬木ゆき"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
    }

    @Test
    fun idolProfileShowsSchedulesAndLogsAndUnfollows() {
        openIdol("春野はな")
        waitText("今日の個別トーク")
        waitText("先週の生配信")
        // The schedule log request must be made for the opened idol, whose userId the server
        // receives as the string 101.
        assertEquals("101", server.state().requests().last { it.route() == "schedule/log" }.fields()["userId"])

        // Tapping the button that shows the following label unfollows the idol, and the button
        // then switches to the to-follow label.
        tap(waitText(activity.getString(R.string.following)))
        waitText(activity.getString(R.string.to_follow))
        // Afterwards account 1 must follow exactly one user, 104, so the server removed this idol
        // and kept the other follow.
        waitUntil { server.state().account(1).follows() == listOf(104) }

        // A freshly hosted follow feed reads the server again: the idol who is still followed
        // appears and the unfollowed one does not.
        host(FollowFeedFragment())
        waitText("冬木ゆき")
        assertNull(text("春野はな"))
    }

    @Test
    fun requestSendsTheChosenTime() {
        openIdol("夏川みお")
        tap(views().first { it.id == R.id.requestTextView })
        val intent = started()
        assertEquals(RequestActivity::class.java.name, intent.component?.className)
        val request = Robolectric.buildActivity(RequestActivity::class.java, intent).setup().get()
        activity = request
        waitText("夏川みお")
        // These keys must match the ones RequestActivity reads from the keyInput fragment result.
        // Setting the result directly replaces using the date and time pickers.
        val date = Bundle().apply {
            putInt("keyYear", 2027); putInt("keyMonth", 3); putInt("keyDay", 5); putInt("keyHour", 9); putInt("keyMinute", 7)
        }
        request.supportFragmentManager.setFragmentResult("keyInput", date)
        // Exactly one live-time request may be stored. Its userId is the opened idol and its
        // requesterId is the logged-in account 1.
        waitUntil { server.state().liveTimeRequests().isNotEmpty() }
        val stored = server.state().liveTimeRequests().single()
        assertEquals("102", stored["userId"])
        assertEquals("1", stored["requesterId"])
        // The screen shows the chosen time with zero-padded fields, so year 2027, month 3, day 5,
        // 9 hours and 7 minutes become 2027/03/05 09:07.
        waitText("2027/03/05 09:07")
        // Advancing the main looper by two seconds runs any tasks posted with a delay up to that
        // time; the activity must be finishing afterwards.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(request.isFinishing)
    }

    @Test
    fun aPastLiveLeadsToItsYellsWhereOwnIsDeletedAndAnothersIsReported() {
        openIdol("春野はな")
        tap("先月の生配信")
        val own = Robolectric.buildActivity(YellActivity::class.java, started()).setup().get()
        activity = own
        // Tapping one's own yell opens a confirmation AlertDialog, and its positive button deletes
        // that yell.
        tap("また見たいです。")
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The yell for live 1010 must first disappear from the server's list and then from the
        // screen.
        waitUntil { server.state().yells().none { it["liveId"] == "1010" } }
        waitUntil { text("また見たいです。") == null }

        // Unlike the first screen, this one is built through YellActivityBuilder rather than from
        // an Intent that the app started.
        val other = Robolectric.buildActivity(YellActivity::class.java, YellActivityBuilder().build(own, 9)).setup().get()
        activity = other
        tap("最高の配信でした！")
        lateinit var report: androidx.fragment.app.Fragment
        // The report dialog is added to the child fragment manager of one of the activity's
        // fragments, so every fragment is searched. The lateinit field is set inside the wait and
        // read only after the dialog's view exists.
        waitUntil { other.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("ReportDialog") }?.also { report = it }?.view != null }
        // The row is looked up by the kit module's R id. Tapping it files the report, and the
        // stored reporterId must be account 1.
        tap(tree(report.requireView()).first { it.id == jp.co.zaldedex.cocodake_live_kit.R.id.reportTitleText })
        waitUntil { server.state().reports().isNotEmpty() }
        assertEquals("1", server.state().reports().single()["reporterId"])
    }
}
