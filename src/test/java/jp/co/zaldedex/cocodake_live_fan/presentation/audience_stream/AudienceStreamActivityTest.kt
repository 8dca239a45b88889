/*
 * Drives AudienceStreamActivity from the waiting room through a live to the after-live screen. The
 * test server from KitTest answers HTTP routes and records room messages. start() fetches schedule
 * 1, optionally grants camera and microphone, builds the activity from AudienceStreamBuilder's
 * Intent and delivers the permission result by hand. It then waits for the wait-room join and a
 * live/audiencestream request. sent() decodes the JSON the app posted to a room and filters it by
 * type, and server.sendRoomEvent pushes events back to drive changes such as the broadcast start
 * or the end. startLive, pick and closeLive build on start for the live-screen tests, and
 * ShadowDialog's latest dialog is used to read and answer alerts.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream_exited.AudienceStreamExitedFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.floating.FloatingFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.floating_dialog.FloatingFragmentDialog
import jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase.InAppPurchaseDialogFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience.WaitAudienceFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.yell_comment.YellCommentActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.PermissionRequest
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.domain.settings.Settings
import jp.co.zaldedex.cocodake_live_kit.ui.scene.chooser.ChooserDialogFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.LiveOverlayFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.user_overlay.UserOverlayDialogFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity
import jp.co.zaldedex.testing.DeviceDrm
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDrm::class])
class AudienceStreamActivityTest : KitTest() {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The same two permissions are granted to the app and reported back in the result, in this
     * order.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    /**
     * This field is set by start(), and every view and dialog helper reads it, so each test must
     * call start() or startLive() first.
     */
    private lateinit var activity: AudienceStreamActivity

    @Before
    fun signIn() {
        // Picasso.get() takes its context from PicassoProvider, and Robolectric does not create
        // that provider unless asked.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        logIn()
        AccessToken.currentSettings = Settings()
    }

    /** Starts the screen as the app does, answers the permission request, and waits for the wait-room join. */
    private fun start(grant: Boolean = true): WaitAudienceFragment {
        val item = await<ScheduleItem> { ScheduleFeedUseCase().fetchSchedule(1, it) }.getOrThrow()
        // Granting before the activity is built lets its permission check pass. Without the grant
        // the permissions stay denied.
        if (grant) shadowOf(app).grantPermissions(*permissions)
        activity = Robolectric.buildActivity(AudienceStreamActivity::class.java, AudienceStreamBuilder().build(app, item)).setup().get()
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Robolectric shows no system permission prompt, so the result is delivered directly with
        // the BROADCAST request code and one result per permission.
        activity.onRequestPermissionsResult(PermissionRequest.BROADCAST.code, permissions, intArrayOf(result, result))
        // Clearing the intents started so far means that later calls to nextStartedActivity return
        // only intents that the test itself causes.
        shadowOf(activity).clearNextStartedActivities()
        // Only a granted start waits for the wait-room join and a queue request; a denied start
        // returns without waiting.
        if (grant) waitUntil { sent("wait", "join").isNotEmpty() && requests("live/audiencestream") > 0 }
        return activity.supportFragmentManager.findFragmentById(R.id.defaultView) as WaitAudienceFragment
    }

    /**
     * Room messages are stored as raw JSON. Each one is parsed, and it is kept only if its type
     * field equals the given type, so messages without a type are dropped.
     */
    private fun sent(room: String, type: String) = server.state().roomMessages()
        .filter { it.room() == room }.map { JsonParser.parseString(it.json()).asJsonObject }
        .filter { it.get("type")?.asString == type }

    private fun requests(route: String) = server.state().requests().count { it.route() == route }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Returns null when the latest dialog has no android.R.id.message view or that view holds no
     * text.
     */
    private fun alertMessage() = latestDialog().findViewById<TextView?>(android.R.id.message)?.text?.toString()

    private fun tapAlertOk() {
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the work caused by the click run before the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Closes the live with the close button and its confirmation; the after-live screen follows. */
    private fun closeLive(overlay: LiveOverlayFragment) {
        overlay.requireView().findViewById<View>(R.id.closeImageView).performClick()
        tapAlertOk()
        // Closing is complete once the after-live fragment replaces the live inside
        // R.id.defaultView.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.defaultView) is AudienceStreamExitedFragment }
    }

    @Test
    fun waitingScreenJoinsTheWaitRoomTakesAQuestionAndTheTalkTypeAndOpensRulesAndTickets() {
        val fragment = start()
        // The rules dialog opens first (settings say so) and links to the rules page.
        latestDialog().findViewById<TextView>(R.id.ruleTextView).performClick()
        // The rules link starts WebViewActivity with the RULE address as its url extra.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(Constants.WebURL.RULE, web.getStringExtra("url"))

        // Exactly one join may be sent to the wait room, carrying the session's token and room-1
        // as roomId; userType 2 and the fetch and broadcast flags are checked as sent.
        val join = sent("wait", "join").single()
        assertEquals(AccessToken.current!!.authenticationToken, join.get("accessToken").asString)
        assertEquals("room-1", join.get("roomId").asString)
        assertEquals(true, join.get("isFetchData").asBoolean)
        assertEquals(2, join.get("userType").asInt)
        assertEquals(false, join.get("isBroadcast").asBoolean)
        waitUntil { view<RecyclerView>(R.id.waitRecyclerView).adapter != null }
        // The wait list must have an adapter with at least one row.
        assertTrue(view<RecyclerView>(R.id.waitRecyclerView).adapter!!.itemCount > 0)

        view<EditText>(R.id.editText).setText("はじめまして")
        view<View>(R.id.sendButton).performClick()
        // The question is sent as a single bookingUser message with the typed text, and a
        // submit-completed alert follows.
        waitUntil { sent("wait", "bookingUser").isNotEmpty() }
        assertEquals("はじめまして", sent("wait", "bookingUser").single().get("message").asString)
        assertEquals(activity.getString(R.string.wait_audience_submit_completed), alertMessage())

        view<View>(R.id.audioRadioButton).performClick()
        // Choosing the audio option sends a talkSetting message whose talkType is 2.
        waitUntil { sent("wait", "talkSetting").any { it.get("talkType").asInt == 2 } }

        // A status event from the room reloads the queue.
        val before = requests("live/audiencestream")
        server.sendRoomEvent("room-1", "liveCondition", mapOf("liveStatus" to 1))
        waitUntil { requests("live/audiencestream") > before }

        // The submit layout opens the ticket panel dialog in the waiting fragment's child manager,
        // and the dialog then adds its own FloatingFragment.
        view<View>(R.id.submitLayout).performClick()
        waitUntil { fragment.childFragmentManager.findFragmentByTag("FloatingFragmentDialog") is FloatingFragmentDialog }
        val panel = fragment.childFragmentManager.findFragmentByTag("FloatingFragmentDialog")!!
        waitUntil { panel.childFragmentManager.fragments.singleOrNull() is FloatingFragment }
    }

    @Test
    @Config(qualifiers = "ja")
    fun goodsAreBoughtWithPointsOrSentToThePaymentPage() {
        start()
        val goods = view<RecyclerView>(R.id.goodsRecyclerView)
        waitUntil { goods.adapter != null }
        assertEquals(View.VISIBLE, view<View>(R.id.goodsContainerView).visibility)
        // The goods list is filled from at least one live/goodslist request and made visible.
        assertTrue(requests("live/goodslist") > 0)

        // Tapping the first item opens a dialog whose right button confirms the purchase.
        tapList(goods, 0, R.id.containerView)
        latestDialog().findViewById<View>(R.id.rightButton).performClick()
        waitUntil { alertMessage() == activity.getString(R.string.bought) }
        // A single userAction message carries goodsId 1, and the 1000-point price leaves 4000 of
        // the starting 5000.
        assertEquals(1, sent("wait", "userAction").single().get("goodsId").asInt)
        assertEquals(4000, server.state().points(1))

        // The towel can be paid by card only: the room answers with the payment page.
        tapList(goods, 1, R.id.containerView)
        latestDialog().findViewById<View>(R.id.rightButton).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, payment.component!!.className)
        // The payment page opens in WebViewActivity, and its url contains pay/goods.
        assertTrue(payment.getStringExtra("url")!!.contains("pay/goods"))
    }

    /** Starts the waiting screen, then has the room start the live. */
    private fun startLive(): LiveOverlayFragment {
        start()
        // The broadcast event from the room swaps the live overlay into R.id.defaultView. The app
        // then joins the live room and requests live/token.
        server.sendRoomEvent("room-1", "broadcast")
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.defaultView) is LiveOverlayFragment }
        waitUntil { sent("live", "join").isNotEmpty() && requests("live/token") > 0 }
        return activity.supportFragmentManager.findFragmentById(R.id.defaultView) as LiveOverlayFragment
    }

    private fun tapList(list: RecyclerView, position: Int, id: Int) {
        // A RecyclerView creates no view holders until it is measured and laid out. An exact 1080
        // by 1920 pass creates the first rows, so findViewHolderForAdapterPosition can return
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    /** Opens the overlay's chooser, taps the given cells (a present opens its detail) and sends. */
    private fun pick(overlay: LiveOverlayFragment, vararg positions: Int) {
        // The stamp button opens the chooser from presentList, so that list must be loaded first.
        waitUntil { SettingsRepository.presentList != null }
        overlay.requireView().findViewById<View>(R.id.stampImageView).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("PresentList")?.view != null }
        val chooser = activity.supportFragmentManager.findFragmentByTag("PresentList") as ChooserDialogFragment
        // For each position, getView builds a fresh cell and clicks its chosenLayout, so each
        // position is selected in the chooser's adapter.
        for (i in positions) chooser.binding.gridView.adapter.getView(i, null, chooser.binding.gridView).findViewById<View>(R.id.chosenLayout).performClick()
        chooser.binding.sendTextView.performClick()
    }

    @Test
    fun theBroadcastSwapsInTheLiveWhereACommentAStampAndAPresentReachTheRoom() {
        val overlay = startLive()
        val join = sent("live", "join").single()
        assertEquals("room-1", join.get("roomId").asString)
        assertEquals(2, join.get("userType").asInt)
        assertEquals(AccessToken.current!!.authenticationToken, join.get("accessToken").asString)

        // A blank comment is not sent; a real one reaches the room.
        val edit = overlay.requireView().findViewById<EditText>(R.id.editText)
        edit.setText("   ")
        overlay.requireView().findViewById<View>(R.id.sendButton).performClick()
        edit.setText("こんにちは")
        overlay.requireView().findViewById<View>(R.id.sendButton).performClick()
        waitUntil { sent("live", "comment").isNotEmpty() }
        // Only the real comment reaches the room, as a single comment message.
        assertEquals(listOf("こんにちは"), sent("live", "comment").map { it.get("comment").asString })

        // A stamp (10 points) and a present (100 points) picked in the chooser reach the room.
        pick(overlay, 1, 2)
        waitUntil { sent("live", "present").size == 2 }
        // Cells 1 and 2 send presentIds 2 and 3. 5000 minus 10 and 100 leaves 4890.
        assertEquals(listOf(2, 3), sent("live", "present").map { it.get("presentId").asInt })
        assertEquals(4890, server.state().points(1))

        // Closing asks first, then the after-live screen replaces the live.
        closeLive(overlay)
    }

    @Test
    fun aPresentBeyondThePointsLeadsToBuyingPoints() {
        logIn("fan2@example.com", "fan2pass")
        val overlay = startLive()
        // 100 points cover the stamp (10) but not the present (100): the room answers pointShortage.
        pick(overlay, 1, 2)
        waitUntil { alertMessage() == activity.getString(R.string.insufficient_points) }
        // Only the stamp is charged, so 100 minus 10 leaves 90.
        assertEquals(90, server.state().points(2))
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The shop dialog sizes its window on every layout pass, so the looper never runs dry:
        // run its tasks one at a time until the dialog is there.
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentByTag("Channel") !is InAppPurchaseDialogFragment) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // runOneTask runs a single queued task. When the looper is idle, a short sleep lets
            // background work post more tasks.
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(10)
        }
        // Opening the shop must also have requested user/detail.
        assertTrue(requests("user/detail") > 0)
    }

    @Test
    fun theIdolCanBeReportedAndBlockedFromTheLive() {
        val overlay = startLive()
        overlay.requireView().findViewById<View>(R.id.toUserLayout).performClick()
        // The user overlay is ready once it is among the activity's fragments and the user's
        // details have been requested.
        waitUntil { activity.supportFragmentManager.fragments.any { it is UserOverlayDialogFragment } && requests("user/detail") > 0 }
        val user = activity.supportFragmentManager.fragments.first { it is UserOverlayDialogFragment }

        user.requireView().findViewById<View>(R.id.reportLayout).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ReportDialog") != null }
        val report = activity.supportFragmentManager.findFragmentByTag("ReportDialog")!!
        // The first report reason files a report, and its userId is the idol, 101.
        tapList(report.requireView().findViewById(R.id.reportRecyclerView), 0, R.id.reportTitleText)
        waitUntil { server.state().reports().isNotEmpty() }
        assertEquals("101", server.state().reports().single()["userId"])

        user.requireView().findViewById<View>(R.id.blockLayout).performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.state().account(1).blocks().contains(101) }
    }

    @Test
    fun afterTheLiveAYellIsPostedAndHomeClosesTheScreen() {
        val overlay = startLive()
        // The after-live screen requests live/audiencestream again, so the count is taken before
        // closing.
        val before = requests("live/audiencestream")
        closeLive(overlay)
        waitUntil { requests("live/audiencestream") > before }

        view<View>(R.id.yellButton).performClick()
        val yellIntent = shadowOf(activity).nextStartedActivity
        // The yell screen is started for live 1001.
        assertEquals(1001, yellIntent.getIntExtra("liveId", 0))
        val yell = Robolectric.buildActivity(YellCommentActivity::class.java, yellIntent).setup().get()
        val send = yell.findViewById<View>(R.id.textButton)
        // Sending is disabled while the text is empty and enabled once text is typed.
        assertFalse(send.isEnabled)
        yell.findViewById<EditText>(R.id.editText).setText("ありがとう")
        assertTrue(send.isEnabled)
        send.performClick()
        // Sending finishes the yell screen, and the posted comment is the last yell stored on the
        // server.
        waitUntil { yell.isFinishing }
        assertEquals("ありがとう", server.state().yells().last()["comment"])

        view<View>(R.id.homeButton).performClick()
        // Home finishes the stream screen and broadcasts UpdateLiveEndAction.
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "UpdateLiveEndAction" })
    }

    @Test
    fun aTooLongQuestionIsRefusedAndTheEndedEventClosesTheScreen() {
        start()
        // The question is one character longer than Constants.MaximumNumber.QUESTION.
        view<EditText>(R.id.editText).setText("あ".repeat(Constants.MaximumNumber.QUESTION + 1))
        view<View>(R.id.sendButton).performClick()
        // The alert shows the limit formatted into its message, and no bookingUser message is
        // sent.
        assertEquals(String.format(activity.getString(R.string.error_exceeded_question_message), Constants.MaximumNumber.QUESTION), alertMessage())
        assertTrue(sent("wait", "bookingUser").isEmpty())

        server.sendRoomEvent("room-1", "ended")
        // The ended event shows the distribution-ended alert, and its OK button finishes the
        // screen.
        waitUntil { alertMessage() == activity.getString(R.string.error_live_distribution_has_ended) }
        tapAlertOk()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionsCloseTheScreen() {
        start(grant = false)
        // Denied permissions show an alert with a non-empty message, and its OK button finishes
        // the screen.
        assertTrue(alertMessage()!!.isNotEmpty())
        tapAlertOk()
        assertTrue(activity.isFinishing)
    }
}
