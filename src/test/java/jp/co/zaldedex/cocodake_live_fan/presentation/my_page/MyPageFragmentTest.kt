/*
 * Drives the my-page fragment under Robolectric against the server inherited from BackendTest,
 * checking the header, archives, profile editing, point history, point and subscription purchases,
 * archive playback and photos. Each test starts with openMyPage, which signs in, attaches a fresh
 * MyPageFragment to a plain AppCompatActivity and waits until the user detail and live feed
 * requests have been made and the list has rows. The helpers lay the RecyclerView out at 1080 by
 * 4000 so view holders exist, count the server's recorded requests by route, and follow started
 * intents or child fragments placed in R.id.container. Billing results depend on the shared
 * BillingClient.paid and owned values, which the @After method resets after every test.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.my_page

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.BillingClient
import com.squareup.picasso.PicassoProvider
import com.yalantis.ucrop.UCropActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemMyPageBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase.InAppPurchaseActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.point_history.PointHistoryFragment
import jp.co.zaldedex.cocodake_live_fan.presentation.setting.SettingActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.subscription.SubscriptionActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.MyPageFeedType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppConfig
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveFeed
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.login.Login
import jp.co.zaldedex.cocodake_live_kit.domain.login.LoginUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseConsumable
import jp.co.zaldedex.cocodake_live_kit.domain.settings.Settings
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserDetail
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.audience.AudienceActivity
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.EditProfileFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.photo.PhotoFeedFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.photo.PhotoViewActivity
import jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel
import jp.co.zaldedex.testing.BackendTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** My page (J27-J33), hosted as RootFragment's pager hosts it: added visible, in a plain activity. */
@RunWith(RobolectricTestRunner::class)
class MyPageFragmentTest : BackendTest() {
    /**
     * The Robolectric application, used to launch the kit, grant permissions and reach the cache
     * directory.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set by openMyPage, so it must run before any helper that reads it.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Also set by openMyPage; every view lookup below goes through its view or its child fragment
     * manager.
     */
    private lateinit var fragment: MyPageFragment

    /**
     * BillingClient.paid and owned are shared between tests, so a test that sets paid to true
     * would otherwise make the next test's unpaid checks pass a purchase.
     */
    @After
    fun unpaid() {
        BillingClient.paid = false
        BillingClient.owned.clear()
    }

    /**
     * Each step is awaited and getOrThrow fails the test at once if the login or the config fetch
     * fails, so later steps never run without a session.
     */
    private fun signIn(email: String = "demo@example.com", password: String = "demo1234") {
        // Registers Picasso's content provider so image loading in the list rows has an
        // initialised Picasso.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        CocodakeLiveKit.applicationDidLaunch(app, "jp.co.zaldedex.cocodake_live_fan", "3.7.0", 41)
        await<Login> { LoginUseCase().login(email, password, "", "", it) }.getOrThrow()
        await<AppConfig> { AppUseCase().fetchConfig(it) }.getOrThrow()
        // Gives AccessToken an empty Settings, since nothing in these steps fetches the user's
        // settings.
        AccessToken.currentSettings = Settings()
    }

    /** Signs in, opens my page and waits for its header and archives. */
    private fun openMyPage(email: String = "demo@example.com", password: String = "demo1234") {
        signIn(email, password)
        // setup() takes the activity through create, start and resume, so the fragment added next
        // reaches resumed state.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Marks the fragment visible, as the pager does for the current page.
        fragment = MyPageFragment().apply { setUserVisibleHint(true) }
        // commitNow adds the fragment synchronously, so its view and list exist when the wait
        // below starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Both requests must have been sent and the adapter must hold at least one row (the
        // header) before a test reads the list.
        waitUntil { requests("user/detail") > 0 && requests("live/feed") > 0 && list().adapter?.itemCount ?: 0 > 0 }
        layoutList()
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs; the fixed layout then binds the rows that fit in
     * 4000 pixels, so findViewHolderForAdapterPosition can return them.
     */
    private fun layoutList() = list().run { requestLayout(); measure(0, 0); layout(0, 0, 1080, 4000) }

    private fun list(): RecyclerView = fragment.requireView().findViewById(R.id.myPageRecyclerView)
    /**
     * Position 0 is the profile header; the !! fails the test if the list has not been laid out
     * since the header was added.
     */
    private fun header(): View = list().findViewHolderForAdapterPosition(0)!!.itemView
    /**
     * executePendingBindings applies any queued binding updates so the text read afterwards
     * matches the current data.
     */
    private fun headerBinding(): ListItemMyPageBinding =
        DataBindingUtil.getBinding<ListItemMyPageBinding>(header())!!.apply { executePendingBindings() }
    /**
     * Counts every request the server has recorded for the route, so a value above zero means at
     * least one call reached it.
     */
    private fun requests(route: String) = server.state().requests().count { it.route() == route }
    /**
     * Child screens (edit profile, point history, photos) are placed in R.id.container inside the
     * fragment.
     */
    private fun child(): Fragment? = fragment.childFragmentManager.findFragmentById(R.id.container)
    /**
     * Runs the tasks already queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun started(): Intent = startedFrom(activity)
    /**
     * The latest dialog created, whether or not it is still showing.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Each archive row's clickable part is its archiveLayout child.
     */
    private fun archive(position: Int): View = list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.archiveLayout)

    /**
     * Lays the list out like layoutList so a test can read a child screen's rows by position.
     */
    private fun recycler(root: View, id: Int): RecyclerView =
        root.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /** An archive of idol 101 that the signed-in user hasn't bought. */
    private fun unboughtArchive(): LiveItem =
        await<LiveFeed> { LiveUseCase().fetchLiveFeed(true, 101, it) }.getOrThrow().items.first { !it.purchaseFlag }

    /**
     * Checks the header's name and points, the rows after the other feeds load, the gear button
     * and playing a bought archive.
     */
    @Test
    fun myPageShowsTheProfilePointsAndArchivesAndTheGearOpensSettings() {
        openMyPage()

        assertEquals("デモユーザー", headerBinding().nicknameText.text.toString())
        assertTrue(headerBinding().pointText.text.contains("5,000"))
        // The notice, photo and follow feeds load after the header, so their requests are waited
        // for before the rows are counted.
        waitUntil { listOf("notice/notice", "photo/feed", "follow/feed").all { requests(it) > 0 } }
        // Row 1 only becomes an archive once the feeds have settled, so the count below is read
        // after that.
        waitUntil { list().adapter!!.getItemViewType(1) == MyPageFeedType.ARCHIVE.rawValue }
        assertEquals(3, list().adapter!!.itemCount) // header and the two lives held a ticket for
        // The row set changed after the first layout, so the list is laid out again before archive
        // rows are read.
        layoutList()

        fragment.requireView().findViewById<View>(R.id.configButton).performClick()
        assertEquals(SettingActivity::class.java.name, started().component!!.className)

        // A bought archive plays at once.
        archive(2).performClick()
        assertEquals(AudienceActivity::class.java.name, started().component!!.className)
    }

    /**
     * Saves a new nickname with a gallery image passed through the crop screen, then reopens the
     * editor and deletes the image.
     */
    @Test
    fun editProfileSavesTheNicknameAndAGalleryImageThenDeletesTheImage() {
        openMyPage()
        // Granting camera and storage up front keeps permission requests from stopping the image
        // menu.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var edit = openEditProfile()
        edit.requireView().findViewById<EditText>(R.id.edit_profile_edittext_name).setText("新しい名前")
        chooseImageMenu(edit, 1) // gallery
        val picked = File(app.cacheDir, "picked.png")
        // Writes a 64 by 64 PNG to the cache directory for the gallery result to point to.
        picked.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The picked image goes through the crop screen; only its result is uploaded.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // Builds the crop activity from the intent the editor started; its result code and intent
        // are then returned to the editor as if the user confirmed the crop.
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get())
        shadowOf(activity).receiveResult(crop, cropScreen.resultCode, cropScreen.resultIntent)
        save(edit)
        waitUntil { server.state().account(1).name() == "新しい名前" }
        // The last profile/edit request must carry the photo as a file, and the profile URL then
        // names an uploaded file.
        assertTrue(server.state().requests().last { it.route() == "profile/edit" }.fields()["photo"]!!.startsWith("<file"))
        assertTrue(profileImageUrl().contains("upload-"))

        // Moves the main looper clock three seconds so tasks delayed after the first save run
        // before the editor is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        edit = openEditProfile()
        chooseImageMenu(edit, 2) // delete
        save(edit)
        // Two profile/edit requests in all: the first save and the delete.
        waitUntil { requests("profile/edit") == 2 }
        assertTrue(!profileImageUrl().contains("upload-"))
    }

    /**
     * Taps the header's edit text and idles so the fragment transaction runs, then returns the
     * editor found in the container.
     */
    private fun openEditProfile(): EditProfileFragment {
        header().findViewById<View>(R.id.editProfileText).performClick()
        idle()
        return child()!! as EditProfileFragment
    }

    /**
     * Taps the image frame, then picks row which of the AlertDialog list; the tests use 1 for
     * gallery and 2 for delete.
     */
    private fun chooseImageMenu(edit: EditProfileFragment, which: Int) {
        edit.requireView().findViewById<View>(R.id.edit_profile_image_frame).performClick()
        (dialog() as android.app.AlertDialog).listView.performItemClick(null, which, which.toLong())
        idle()
    }

    /**
     * The save action is the toolbar's text button.
     */
    private fun save(edit: EditProfileFragment) =
        edit.requireView().findViewById<View>(R.id.toolbar).findViewById<View>(R.id.textButton).performClick()

    /**
     * Fetches user 1 again from the server, so the URL reflects what was saved and not the
     * screen's copy.
     */
    private fun profileImageUrl() = await<UserDetail> { UserUseCase().fetchUserDetail(1, it) }.getOrThrow().user.profile.media.url

    @Test
    fun pointHistoryListsThePointFeed() {
        openMyPage()
        header().findViewById<View>(R.id.pointHistoryAllViewText).performClick()
        // Waits for both the point feed request and the child fragment's view, since requireView
        // throws before the view exists.
        waitUntil { requests("point/feedfan") > 0 && child()?.view != null }
        val history = child()!! as PointHistoryFragment
        waitUntil { history.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0 > 0 }

        val rows = recycler(history.requireView(), R.id.recyclerView)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The newest row shows the signed-in user's 5,000 points.
        assertTrue(first.findViewById<TextView>(R.id.point_history_point).text.startsWith("5,000"))
    }

    /**
     * A point pack sends nothing while billing reports unpaid, and credits the pack once paid.
     */
    @Test
    fun buyingPointsAddsNothingUnpaidAndAddsThePackOncePaid() {
        openMyPage()
        header().findViewById<View>(R.id.chargeText).performClick()
        val purchase = Robolectric.buildActivity(InAppPurchaseActivity::class.java, started()).setup().get()
        // The pack list only gets its adapter after pay/amounts answers.
        waitUntil { requests("pay/amounts") > 0 && purchase.findViewById<RecyclerView>(R.id.inAppPurchaseRecyclerView)?.adapter != null }
        val packs = recycler(purchase.window.decorView, R.id.inAppPurchaseRecyclerView)
        assertEquals(3, packs.adapter!!.itemCount)
        val firstPack = packs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.point_purchase_money)

        // The billing stand-in answers unpaid: nothing reaches pay/consumable.
        firstPack.performClick()
        // Idles so any reply to the unpaid click has run before the checks.
        idle()
        // Unpaid: no consumable request and the user's 5000 points are unchanged.
        assertEquals(0, requests("pay/consumable"))
        assertEquals(5000, server.state().points(1))

        // Paid, the purchase is consumed and sent; the user's points follow.
        BillingClient.paid = true
        firstPack.performClick()
        // The first pack is point_100, so 5000 becomes 5100 both on the server and in
        // AccessToken.currentUser.
        waitUntil { requests("pay/consumable") > 0 && AccessToken.currentUser?.point == 5100 }
        assertEquals("point_100", server.state().receipts().last()["productId"])
        assertEquals(5100, server.state().points(1))
    }

    /**
     * A consumable purchase stored in AccessToken but never sent is sent and cleared when the shop
     * opens, with no click.
     */
    @Test
    fun aPurchaseLeftUnsentIsSentWhenTheShopOpens() {
        openMyPage()
        // The second argument is the stored receipt text holding the purchase token.
        AccessToken.currentPurchaseConsumable = PurchaseConsumable("point_500", "Purchase. Json: {\"purchaseToken\":\"left\"}")

        header().findViewById<View>(R.id.chargeText).performClick()
        Robolectric.buildActivity(InAppPurchaseActivity::class.java, started()).setup()

        // The stored purchase is set back to null only after it has been sent.
        waitUntil { requests("pay/consumable") > 0 && AccessToken.currentPurchaseConsumable == null }
        // point_500 takes the user from 5000 to 5550, so the pack adds 550 points.
        assertEquals(5550, server.state().points(1))
    }

    @Test
    fun premiumSubscriptionIsSentOncePaid() {
        openMyPage()
        // The subscription screen reads its product id from SettingsRepository.
        SettingsRepository.subscriptionProductId = "premium_monthly" // as RootActivity stores it
        headerBinding().upgradeImage.performClick()
        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, started()).setup().get()
        val subscribe = subscription.findViewById<View>(R.id.subscriptionButtonLayout)

        subscribe.performClick()
        // Idles so an unpaid reply has run; no subscription request may follow it.
        idle()
        assertEquals(0, requests("pay/subscription"))

        BillingClient.paid = true
        subscribe.performClick()
        waitUntil { requests("pay/subscription") > 0 }
        assertEquals("1", server.state().receipts().last()["resultStatus"]) // MANUAL
        // The server marks account 1 as subscribed after the paid request.
        assertTrue(server.state().account(1).subscribed())
    }

    /**
     * Buying an archive that a ticket was held for spends points, then a result dialog opens the
     * player.
     */
    @Test
    fun anArchiveHeldATicketForIsBoughtWithPointsAndPlayed() {
        openMyPage()
        waitUntil { list().adapter!!.itemCount == 3 }
        layoutList()

        archive(1).performClick() // the newer archive: a ticket held, its video not bought
        // Confirms the purchase in the common confirmation dialog.
        dialog().findViewById<Button>(R.id.common_dialog_button_ok).performClick()
        // Waits for the buy request and for the result dialog, which is a different dialog from
        // the confirmation.
        waitUntil { requests("point/videobuy") > 0 && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.simple_dialog_button) != null }
        dialog().findViewById<Button>(R.id.simple_dialog_button).performClick()

        assertEquals(AudienceActivity::class.java.name, started().component!!.className)
        // The video cost 300 points: 5000 becomes 4700.
        assertEquals(4700, server.state().points(1))
    }

    /**
     * The fan2 account has 100 points, too few for the video, so the dialogs lead to the shop
     * instead.
     */
    @Test
    fun withTooFewPointsAVideoLeadsToBuyingPoints() {
        openMyPage("fan2@example.com", "fan2pass")
        val item = unboughtArchive()

        // Calls showArchive directly with an unbought archive, since this user's list may hold
        // none.
        fragment.showArchive(item)
        dialog().findViewById<Button>(R.id.common_dialog_button_ok).performClick()
        // The second dialog tells the user that points are short; its button opens the shop.
        dialog().findViewById<Button>(R.id.simple_dialog_button).performClick()

        assertEquals(InAppPurchaseActivity::class.java.name, started().component!!.className)
        // No buy request is sent and the 100 points stay as they were.
        assertEquals(0, requests("point/videobuy"))
        assertEquals(100, server.state().points(2))
    }

    /**
     * Recorded comments of a bought archive appear only once playback passes their recorded time.
     */
    @Test
    fun recordedCommentsAppearAsTheArchivePlaysPastThem() {
        openMyPage()
        waitUntil { list().adapter!!.itemCount == 3 }
        layoutList()
        archive(2).performClick() // bought; 20 minutes long, a comment recorded at 5 s
        // Starts the player with the intent the archive tap produced.
        val audience = Robolectric.buildActivity(AudienceActivity::class.java, started()).setup().get()
        val total = audience.findViewById<TextView>(R.id.totalTimeTextView)
        // Waits for the 20-minute total, the comment record request and the progress bar going
        // away, so playback has begun before the clock is moved.
        waitUntil { total.text.toString() == "20:00" && requests("live/record") > 0 && audience.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        val rows = audience.findViewById<ListView>(R.id.listView).adapter
        // Collects the comment text of each overlay row in the player's list, skipping rows
        // without one.
        fun comments() = (0 until rows.count).mapNotNull { (rows.getItem(it) as? LiveOverlayViewModel)?.comment }

        // Four seconds in, the comment recorded at 5 s must not be shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf<String>(), comments())
        // Two more seconds make six, past 5 s, so exactly that one comment is listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("はじめまして"), comments())
    }

    /**
     * The header's photo link opens the photo grid, and tapping a photo starts the viewer.
     */
    @Test
    fun photosAreListedAndOpened() {
        openMyPage()
        header().findViewById<View>(R.id.photoAllViewText).performClick()
        waitUntil { child()?.view != null }
        val photos = child()!! as PhotoFeedFragment
        // Waits for at least two photos so the grid has loaded.
        waitUntil { photos.requireView().findViewById<RecyclerView>(R.id.photo_feed_layout_recycler_view).adapter?.itemCount ?: 0 >= 2 }

        val grid = recycler(photos.requireView(), R.id.photo_feed_layout_recycler_view)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.photoItem).performClick()

        val intent = started()
        assertEquals(PhotoViewActivity::class.java.name, intent.component!!.className)
        // Building the viewer from the started intent checks that it can set up with that intent.
        Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup()
    }
}
