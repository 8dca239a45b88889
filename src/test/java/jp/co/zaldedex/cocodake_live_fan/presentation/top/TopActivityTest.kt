/*
 * Runs TopActivity under Robolectric the way the launcher, a link or a push message would start
 * it, with the kit talking to the test server these tests inherit. Each test checks where the path
 * ends: a dialog that blocks, the store, sign-up, or RootActivity on its home tab. Every test
 * starts from the state freshLaunch leaves, then waits with settle, which idles the main looper in
 * 100 ms steps until a condition on the screen or on the server's recorded requests holds. follow
 * takes the next started intent and builds that activity, so the tests chain screens by hand in
 * the order the app asks for them.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.top

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.squareup.picasso.PicassoProvider
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.account.EmailConfirmActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootActivity
import jp.co.zaldedex.cocodake_live_fan.services.FirebaseNotificationService
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.AppStatus
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.Menu
import jp.co.zaldedex.cocodake_live_kit.core.PermissionRequest
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.testing.DeviceDrm
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Every job from the launcher: TopActivity as the manifest starts it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDrm::class])
class TopActivityTest : KitTest() {
    /**
     * A getter, so each access returns the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshLaunch() {
        // A new process: the kit restores its session from this run's preferences.
        CocodakeLiveKit.isAppLaunched = false
        // Both providers are set up before any activity is built, so the process lifecycle owner
        // and Picasso are initialized before TopActivity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * activity is on screen; a null intent leaves Robolectric to build a default one.
     */
    private fun launchTop(intent: Intent? = null) = Robolectric.buildActivity(TopActivity::class.java, intent).setup().get()

    /** Idles the main looper, letting delayed posts come due, until [done] holds. */
    private fun settle(done: () -> Boolean) {
        // The deadline is measured in real time: ten seconds however much looper time passes, so a
        // condition that never holds fails with "timed out" instead of hanging the run.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round moves the paused main looper's clock forward 100 ms and runs what came
            // due, so a post delayed by one second runs after ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives threads off the main looper time to post their results
            // before the condition is checked again.
            Thread.sleep(10)
        }
    }

    /**
     * Returns once the app has sent its status request, whatever the reply was.
     */
    private fun statusChecked() = settle { server.state().requests().any { it.route() == "app/status" } }

    /** Starts the activity the app last asked for, checking it is [cls]. */
    private fun <T : Activity> follow(cls: Class<T>): T {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept here, and later
        // calls see only activities started after it.
        settle { intent = shadowOf(app).nextStartedActivity; intent != null }
        // Compares the component's class name, so an intent with no component fails here on null.
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun homeTabShown(root: RootActivity) {
        // Waits until the tab at MYPAGE's position has its custom view, so the HOME tab is read
        // only after the tab views are built.
        settle { root.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(Menu.MYPAGE.ordinal)?.customView != null }
        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        // The HOME tab must be selected, and its custom title view must show the HOME menu's title
        // string.
        assertEquals(Menu.HOME.ordinal, tabs.selectedTabPosition)
        assertEquals(root.getString(Menu.HOME.titleResId),
            tabs.getTabAt(Menu.HOME.ordinal)!!.customView!!.findViewById<TextView>(R.id.tabTitle).text.toString())
    }

    @Test
    fun aMaintenanceStatusShowsAnAlertThatCannotBeDismissed() {
        // A maintenance status with a message and no store URL.
        server.setAppStatus(AppStatus.MAINTENANCE.rawValue, "メンテナンス中です", null)
        launchTop()
        settle { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("メンテナンス中です", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // The dialog must be showing and not cancelable, and no activity may have started, so the
        // user stays on the alert.
        assertTrue(!shadowOf(dialog).isCancelable && dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aVersionUpAlertOpensTheStore() {
        // A version-up status carries the store URL that the alert's positive button opens.
        server.setAppStatus(AppStatus.VERSION_UP.rawValue, "新しいバージョンがあります", "https://store.example/app")
        launchTop()
        settle { ShadowDialog.getLatestDialog() != null }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://store.example/app", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aNewUserSignsUpFromTopAndLandsOnTheHomeTab() {
        val top = launchTop()
        // The status request is awaited first, so the following null shows that a new user with
        // the default status stays on Top.
        statusChecked()
        assertNull(shadowOf(app).nextStartedActivity)
        top.findViewById<View>(R.id.signUpButton).performClick()
        val signUp = follow(EmailConfirmActivity::class.java)

        signUp.findViewById<EditText>(R.id.editMail).setText("new@example.com")
        signUp.findViewById<View>(R.id.sendButton).performClick()
        settle { signUp.findViewById<View>(R.id.authentication_code_edit_text) != null }
        // The code is read from the server state, which holds the code issued for this address.
        signUp.findViewById<EditText>(R.id.authentication_code_edit_text).setText(server.state().mailCode("new@example.com"))
        signUp.findViewById<View>(R.id.authentication_done_button).performClick()
        settle { signUp.findViewById<View>(R.id.editNickname) != null }
        signUp.findViewById<EditText>(R.id.editPassword).setText("newpass1")
        signUp.findViewById<EditText>(R.id.editConfirmPassword).setText("newpass1")
        signUp.findViewById<EditText>(R.id.editNickname).setText("しんじん")
        signUp.findViewById<View>(R.id.sendButton).performClick()
        // Sign-up counts as finished once the device registration request has reached the server;
        // only then is RootActivity expected.
        settle { server.state().requests().any { it.route() == "device/register" } }

        homeTabShown(follow(RootActivity::class.java))
        // The server account found by the new address must carry the nickname typed in the form.
        assertEquals("しんじん", server.state().account(server.state().userId("new@example.com")).name())
    }

    @Test
    fun aSavedSessionGoesStraightToRoot() {
        AccessTokenCache.newInstance(app)
        logIn()
        // Kept before it is cleared, so the token restored on launch can be compared with it.
        val userToken = AccessToken.userToken
        // A new process holds no user token until the kit restores it.
        AccessTokenCache.preferences = null
        AccessToken.userToken = ""

        launchTop()
        homeTabShown(follow(RootActivity::class.java))
        // Guards against a match between two empty tokens.
        assertTrue(userToken.isNotEmpty())
        assertEquals(userToken, AccessToken.userToken)
        val routes = server.state().requests().map { it.route() }
        // Shows the launch went on to load the config, the amounts and the present list once the
        // session was back.
        assertTrue(routes.containsAll(listOf("app/config", "pay/amounts", "live/presentlist")))
    }

    @Test
    fun aStoredCopyOfTheSessionIsReadOnceStorageAccessIsGranted() {
        AccessTokenCache.newInstance(app)
        val userId = logIn()
        // Writes the session's authentication token and user id to storage, then drops the current
        // session, so the stored copy is the only one when Top starts.
        ExternalStorageUtility.save(Robolectric.buildActivity(Activity::class.java).get(), AccessToken.current!!.authenticationToken, userId, "")
        AccessToken.current = null

        val top = launchTop()
        settle { shadowOf(top).lastRequestedPermission != null }
        // The first started intent is the permission request; the null after it shows nothing else
        // started while the permission was pending.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).nextStartedActivity.action)
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric does not deliver the result itself, so the grant is passed to the activity
        // by hand under the request code the kit uses for this permission.
        top.onRequestPermissionsResult(PermissionRequest.WRITE_EXTERNAL_STORAGE.code,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))

        homeTabShown(follow(RootActivity::class.java))
        // The restored session belongs to the user whose copy was stored.
        assertEquals(userId, AccessToken.current?.userId)
    }

    @Test
    fun aStoreByLinkAuthorizesOnTheReplacementAndOffersTheWayBack() {
        val link = "https://live.example/?type=1&token=STOREBY-DEMO-TOKEN&domain=store.example&backUrl=https%3A%2F%2Fstore.example%2Fdone"
        launchTop(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        settle { ShadowDialog.getLatestDialog() != null }

        // single fails unless exactly one auth request was made; its host must be the domain named
        // in the link.
        val auth = server.state().requests().single { it.route() == "storeby/auth" }
        assertEquals("store.example", auth.host())
        assertEquals("STOREBY-DEMO-TOKEN", server.state().storeByAuths().single()["token"])
        // The domain from the link is empty again once the sign-in is done.
        assertEquals("", SettingsRepository.storeByDomain)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://store.example/done", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aStoreByLinkNamingAnotherDomainSendsNothingThere() {
        // The first link names other.example, the second store.example; both go through a full
        // launch.
        launchTop(Intent(Intent.ACTION_VIEW, Uri.parse("https://live.example/?type=1&token=STOREBY-DEMO-TOKEN&domain=other.example&backUrl=https%3A%2F%2Fother.example%2F")))
        launchTop(Intent(Intent.ACTION_VIEW, Uri.parse("https://live.example/?type=1&token=STOREBY-DEMO-TOKEN&domain=store.example&backUrl=https%3A%2F%2Fstore.example%2F")))
        settle { ShadowDialog.getLatestDialog() != null }

        // A list holding only store.example shows the first link sent no auth request to any host.
        assertEquals(listOf("store.example"), server.state().requests().filter { it.route() == "storeby/auth" }.map { it.host() })
    }

    @Test
    fun aStoreByLinkWithAnUnknownTokenShowsTheServersError() {
        // A token the server does not know, so its auth fails.
        launchTop(Intent(Intent.ACTION_VIEW, Uri.parse("https://live.example/?type=1&token=WRONG&domain=store.example&backUrl=https%3A%2F%2Fstore.example%2F")))
        settle { ShadowDialog.getLatestDialog() != null }

        assertEquals("認証に失敗しました", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The failed auth left no record and did not keep the link's domain.
        assertTrue(server.state().storeByAuths().isEmpty())
        assertEquals("", SettingsRepository.storeByDomain)
    }

    @Test
    fun aDeliveredMessagePostsANotificationThatOpensRoot() {
        launchTop()
        // The body goes under the extra key Firebase reads as the notification text.
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("gcm.notification.body", "ライブが始まります")
        // No start flags and start id 1, delivering the message as a started service receives it.
        Robolectric.buildService(FirebaseNotificationService::class.java, message).create().startCommand(0, 1)

        // single fails if the service posted no notification or more than one.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("channelId", notification.channelId)
        assertEquals("ライブが始まります", notification.extras.getCharSequence("android.text").toString())
        // Tapping the notification must open RootActivity.
        assertEquals(RootActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun loggingOutReturnsToTop() {
        AccessTokenCache.newInstance(app)
        logIn()
        launchTop()
        homeTabShown(follow(RootActivity::class.java))

        // The app-wide logout broadcast, sent while RootActivity is open.
        app.sendBroadcast(Intent("UserLogoutAction"))
        settle { AccessToken.current == null }

        val top = shadowOf(app).nextStartedActivity
        assertEquals(TopActivity::class.java.name, top.component?.className)
        // The Top intent clears the task, so RootActivity does not stay below it.
        assertTrue(top.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The relaunched Top shows the sign-up button again.
        assertNotNull(Robolectric.buildActivity(TopActivity::class.java, top).setup().get().findViewById(R.id.signUpButton))
    }
}
