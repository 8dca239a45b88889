/*
 * Covers the ticket panel, FloatingFragment, for several schedules: marking interest, buying with
 * points, running short of points, entering a lottery, the premium check, serial codes and the
 * Reserved tab, plus restoring the panel dialog after its activity is recreated. panel() logs in,
 * loads a ScheduleItem through ScheduleFeedUseCase, builds the panel with FloatingFragmentBuilder
 * and hosts it, then waits for a second schedule/feed request and the item's title. Later steps
 * tap buttons found by string resource, answer the latest AlertDialog through positive(), and
 * check the test server's accounts, points and recorded routes. DeviceDrm is installed as a
 * Robolectric shadow for every test in this class.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream.AudienceStreamActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragmentBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingViewInput
import jp.co.zaldedex.cocodake_live_fan.presentation.floating_dialog.FloatingFragmentDialogBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase.InAppPurchaseActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.reserved.ReservedFragment
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import jp.co.zaldedex.testing.DeviceDrm

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDrm::class])
class TicketTest : DiscoverHost() {

    /**
     * This no-op FloatingViewInput is passed to the builder, so the panel's created and dismiss
     * callbacks have no effect in these tests.
     */
    private val input = object : FloatingViewInput {
        override fun floatingCreated() {}
        override fun dismissFloating() {}
    }

    /** The ticket panel for a schedule, opened the way Home and Reserved open it. */
    private fun panel(manageId: Int, email: String = "demo@example.com", password: String = "demo1234"): FloatingFragment {
        login(email, password)
        // await turns the callback-style fetchSchedule into a result, and getOrThrow fails the
        // test at once if the schedule cannot be loaded.
        val item = await<ScheduleItem> { ScheduleFeedUseCase().fetchSchedule(manageId, it) }.getOrThrow()
        val panel = FloatingFragmentBuilder().builder(item, false, input) as FloatingFragment
        host(panel)
        // By this point two schedule/feed requests must have been recorded, the fetch above and
        // one more after hosting. Waiting for both keeps later taps from acting on a panel that
        // has not finished refreshing.
        waitUntil { routes().count { it == "schedule/feed" } == 2 }
        waitText(item.title)
        return panel
    }

    /**
     * Waits until a view shows the resource's text in the current activity, then taps it.
     */
    private fun button(label: Int) = tap(waitText(activity.getString(label)))

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Walks the whole view tree of the latest dialog's window looking for a TextView with exactly
     * this text; a dialog without a window makes the !! throw.
     */
    private fun dialogShows(text: String) = tree(dialog().window!!.decorView).any { it is android.widget.TextView && it.text.toString() == text }

    private fun dialogShows(label: Int) = dialogShows(activity.getString(label))

    /**
     * Requires the latest dialog to be an AppCompat AlertDialog. It clicks the positive button and
     * then idles, so the click's work runs before the next check.
     */
    private fun positive() {
        (dialog() as androidx.appcompat.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun participationPlanMarksInterest() {
        panel(4, "fan2@example.com", "fan2pass")
        button(R.string.floating_participation_plan)
        // Account 2 must end with schedule 4 as its only interest, and the panel then offers the
        // purchase label.
        waitUntil { server.state().account(2).interests() == listOf(4) }
        waitText(activity.getString(R.string.external_purchase_title))
    }

    @Test
    fun purchaseSpendsPointsAndReservesThenOpensTheStream() {
        panel(3)
        button(R.string.external_purchase_title)
        positive()
        waitUntil { server.state().account(1).reservations().contains(3) }
        // The balance drops from 5000 by the 1200 charged for schedule 3, which leaves 3800.
        assertEquals(5000 - 1200, server.state().points(1))
        val intent = started()
        assertEquals(AudienceStreamActivity::class.java.name, intent.component?.className)
        // The stream Intent carries the whole ScheduleItem as a Serializable "item" extra, and its
        // id must be 3.
        assertEquals(3, (intent.getSerializableExtra("item") as ScheduleItem).id)
    }

    @Test
    fun pointShortageOffersBuyingPoints() {
        panel(3, "fan2@example.com", "fan2pass")
        button(R.string.external_purchase_title)
        positive()
        // The shortage dialog is the second AlertDialog in this test; its positive button starts
        // InAppPurchaseActivity.
        waitUntil { dialogShows(R.string.recorded_feed_not_point) }
        positive()
        assertEquals(InAppPurchaseActivity::class.java.name, started().component?.className)
        // Account 2 keeps its 100 points and gains no reservation for schedule 3, so nothing was
        // charged.
        assertEquals(100, server.state().points(2))
        assertFalse(server.state().account(2).reservations().contains(3))
    }

    @Test
    fun applyEntersTheLottery() {
        panel(5)
        button(R.string.apply)
        waitUntil { server.state().account(1).applies().contains(5) }
        // Applying is confirmed twice: the account's applies list holds 5, and a toast dialog
        // tagged toastDialogTag appears with the wait-for-result text.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("toastDialogTag") != null }
        waitText(activity.getString(R.string.floating_wait_winning))
        // A rotation while the toast shows rebuilds it, and the rebuilt one closes.
        rebuild()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("toastDialogTag") == null }
    }

    @Test
    fun thePanelDialogComesBackWhenItsScreenIsRebuilt() {
        login()
        val item = await<ScheduleItem> { ScheduleFeedUseCase().fetchSchedule(3, it) }.getOrThrow()
        // A plain AppCompatActivity hosts the dialog, so only the restore behaviour of the dialog
        // and the panel inside it is exercised.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        FloatingFragmentDialogBuilder().build(item, true).show(screen.get().supportFragmentManager, "panel")
        idle()
        // recreate destroys the activity and restores its fragments, so the dialog comes back
        // under the same "panel" tag.
        screen.recreate()
        idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("panel")!!
        // After the restore the dialog must hold exactly one child fragment. That child is a
        // FloatingFragment whose view sits directly inside the dialog's view, so the panel is
        // neither duplicated nor detached.
        val panel = dialog.childFragmentManager.fragments.single()
        assertTrue(panel is FloatingFragment)
        assertSame(dialog.requireView(), panel.requireView().parent)
    }

    @Test
    fun premiumOnlyLotteryShowsThePremiumDialogToANonSubscriber() {
        panel(6)
        button(R.string.apply)
        waitUntil { dialogShows(R.string.floating_subscription_premium) }
        // When the premium dialog is shown instead of applying, no live/apply request may have
        // been sent.
        assertFalse(routes().contains("live/apply"))
    }

    /**
     * Opens schedule 8's panel and delivers the code as the edit dialog's keyInput result under
     * keyEditText instead of typing it. It then waits until the live/auth request has been made.
     */
    private fun serialCode(code: String) {
        panel(8)
        button(R.string.floating_serial_code)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("editFragment") != null }
        // Typing takes longer than the input's 100 ms keyboard retry.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        activity.supportFragmentManager.setFragmentResult("keyInput", Bundle().apply { putString("keyEditText", code) })
        waitUntil { routes().contains("live/auth") }
    }

    @Test
    fun serialCodeUnlocksAndBooksAFreeLive() {
        serialCode("SERIAL-0001")
        waitUntil { server.state().account(1).reservations().contains(8) }
        // Account 1's authorized list must hold exactly schedule 8, and the stream screen opens
        // for the booked live.
        assertEquals(listOf(8), server.state().account(1).authorized())
        assertEquals(AudienceStreamActivity::class.java.name, started().component?.className)
        // The server's message comes last, through a background thread.
        waitUntil { dialogShows("認証が完了し、チケットを発券しました") }
    }

    @Test
    fun anEmptySerialCodeIsRefused() {
        serialCode("")
        // The empty code still reaches live/auth, because serialCode waits for that route. The
        // refusal comes back in a showing dialog, and no schedule becomes authorized.
        waitUntil { dialog().isShowing && dialogShows("シリアルコードが正しくありません") }
        assertTrue(server.state().account(1).authorized().isEmpty())
    }

    @Test
    fun reservedTabListsReservedAndInterestLives() {
        login()
        // Setting userVisibleHint to true before hosting marks the fragment as the visible page;
        // root is supplied by DiscoverHost.
        host(ReservedFragment(root).apply { userVisibleHint = true })
        // A reserved live opens the stream screen directly, while an interest live opens the
        // ticket panel, which the test reaches through floating.
        tap("春野はな")
        assertEquals(AudienceStreamActivity::class.java.name, started().component?.className)
        tap("来週のお茶会")
        waitUntil { floating?.isResumed == true }
        assertTrue(tree(floating!!.requireView()).any { it is android.widget.TextView && it.text.toString() == "来週のお茶会" })
        // Both the reserved and the interest lists must have been requested from the server.
        waitUntil { routes().containsAll(listOf("schedule/reserved", "schedule/interest")) }
    }
}
