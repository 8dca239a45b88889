/*
 * Exercises sign-up by mail, log-in and password reset on the real screens against BackendTest's
 * server, and confirms each outcome by logging in again through LoginUseCase. confirmAddress
 * covers the shared first half: it sends the address and enters the code the server recorded, and
 * then the password form appears. The tests fill that form and check exactly when its send button
 * is enabled. tapFirstLink calls a link's click listener through reflection, and
 * AccessToken.current holds the session, which the tests read after a screen logs in and clear
 * before logging in again.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.account

import android.content.Intent
import android.os.Looper
import android.text.Spannable
import android.text.style.URLSpan
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.login.LoginActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.setting.latestAlertMessage
import jp.co.zaldedex.cocodake_live_fan.presentation.setting.latestDialog
import jp.co.zaldedex.cocodake_live_fan.presentation.setting.passOneSecond
import jp.co.jalvovo.jalvovo_ui.common.MutableLinkMovementMethod
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.AuthenticationType
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewFragment
import jp.co.zaldedex.cocodake_live_kit.domain.login.LoginUseCase
import jp.co.zaldedex.testing.BackendTest
import jp.co.zaldedex.testing.DeviceDrm
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDrm::class])
class AccountTest : BackendTest() {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Calls LoginUseCase directly with the user token and a fixed device name. The result's
     * isSuccess shows whether the server accepted that address and password.
     */
    private fun logIn(email: String, password: String) =
        await<Any> { LoginUseCase().login(email, password, AccessToken.userToken, "test-device", it) }

    /** TopActivity's intents: sign-up with the "type" extra, and log-in. */
    private fun signUpScreen() = Robolectric.buildActivity(EmailConfirmActivity::class.java,
        Intent(context, EmailConfirmActivity::class.java).putExtra("type", AuthenticationType.SIGN_UP.type)).setup().get()

    private fun loginScreen() =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup().get()

    /**
     * setText fires any text watchers on the field, and the tests below check the button state
     * right after each call.
     */
    private fun AppCompatActivity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun AppCompatActivity.button(id: Int) = findViewById<Button>(id)

    /** Sends the address from EmailConfirmFragment and enters the mailed code. */
    private fun confirmAddress(activity: AppCompatActivity, email: String) {
        activity.edit(R.id.editMail, email)
        activity.button(R.id.sendButton).performClick()
        // The progress layout going GONE marks the end of the address request.
        waitUntil { activity.findViewById<android.view.View>(R.id.progressbarLayout).visibility == android.view.View.GONE }
        passOneSecond()
        val done = activity.button(R.id.authentication_done_button)
        // The done button on the code screen starts disabled, before any code has been entered.
        assertFalse(done.isEnabled)
        // The server's state keeps the code it mailed to each address, so the test can type the
        // correct code for this address.
        activity.edit(R.id.authentication_code_edit_text, server.state().mailCode(email))
        done.performClick()
        // The password form is ready once the confirmation field exists, because findViewById
        // returns null until then.
        waitUntil { activity.findViewById<EditText>(R.id.editConfirmPassword) != null }
    }

    /**
     * Hands the first link of [text] to the click listener its MutableLinkMovementMethod holds (Robolectric's text
     * layout can't place a touch on a link) and returns the url the WebViewFragment put in R.id.container got.
     */
    private fun tapFirstLink(text: TextView): String? {
        // The text must be a Spannable with at least one URLSpan; otherwise the cast or first()
        // throws.
        val spanned = text.text as Spannable
        val url = spanned.getSpans(0, spanned.length, URLSpan::class.java).first().url
        // The listener is read from the private onUrlClickListener field of the movement method
        // set on this TextView, so renaming that field breaks this lookup.
        val listener = MutableLinkMovementMethod::class.java.getDeclaredField("onUrlClickListener")
            .apply { isAccessible = true }.get(text.movementMethod) as MutableLinkMovementMethod.OnUrlClickListener
        listener.onUrlClick(text, Uri.parse(url))
        // Idling the main looper lets the fragment transaction started by the click commit before
        // R.id.container is read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = (text.context as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.container)
        // Returns null when the container holds anything other than a WebViewFragment.
        return (shown as? WebViewFragment)?.arguments?.getString("url")
    }

    @Test
    fun signUpByMailCreatesAnAccountThatCanLogIn() {
        val activity = signUpScreen()
        activity.edit(R.id.editMail, "new@example")
        // An address without a top-level domain leaves the send button disabled.
        assertFalse(activity.button(R.id.sendButton).isEnabled)
        confirmAddress(activity, "new@example.com")

        // The first link in the acceptance text opens the terms of service page, and popping the
        // back stack returns to the form.
        assertEquals(Constants.WebURL.TERMS_OF_SERVICE, tapFirstLink(activity.findViewById(R.id.acceptMessage)))
        activity.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        val send = activity.button(R.id.sendButton)
        activity.edit(R.id.editNickname, "新人")
        // Three characters is too short, so send stays disabled even though both fields match.
        activity.edit(R.id.editPassword, "abc")
        activity.edit(R.id.editConfirmPassword, "abc")
        assertFalse(send.isEnabled)
        activity.edit(R.id.editPassword, "abc12") // 5 letters and digits: the screen takes 4 to 10
        activity.edit(R.id.editConfirmPassword, "abc13")
        assertFalse(send.isEnabled)
        activity.edit(R.id.editConfirmPassword, "abc12")
        assertTrue(send.isEnabled)
        activity.edit(R.id.editPassword, "abc99") // the confirmation no longer matches
        assertFalse(send.isEnabled)
        activity.edit(R.id.editPassword, "abc12")
        assertTrue(send.isEnabled)
        send.performClick()
        // Sending creates the account and starts the next activity; the test waits for that
        // activity's Intent.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(RootActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The server must know the new address. The session's userId matches that account, and the
        // nickname is stored as its name.
        val userId = server.state().userId("new@example.com")!!
        assertEquals(userId, AccessToken.current?.userId)
        assertEquals("新人", server.state().account(userId).name())
        // Clearing the session makes the following logIn start fresh instead of reusing the
        // sign-up session.
        AccessToken.current = null
        assertTrue(logIn("new@example.com", "abc12").isSuccess)
    }

    @Test
    fun logInRefusesAWrongPasswordThenOpensRoot() {
        val activity = loginScreen()
        val login = activity.button(R.id.loginButton)
        activity.edit(R.id.editMail, "demo@example.com")
        // With only the address filled in, the login button is disabled.
        assertFalse(login.isEnabled)
        activity.edit(R.id.editPassword, "wrong")
        login.performClick()
        waitUntil { latestDialog() != null }
        // A wrong password shows the server's error message in an alert and sets no session.
        assertEquals("メールアドレスまたはパスワードが正しくありません", latestAlertMessage())
        assertNull(AccessToken.current)

        // The error dialog is dismissed before the retry so that latestDialog cannot find it
        // again.
        latestDialog()!!.dismiss()
        activity.edit(R.id.editPassword, "demo1234")
        login.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(RootActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The demo account is user 1, so the session must hold that userId after the successful
        // log-in.
        assertEquals(1, AccessToken.current?.userId)
    }

    @Test
    fun aResetPasswordWorksForTheNextLogIn() {
        val activity = loginScreen()
        // The forgot-password link opens the reset flow inside the same activity, so
        // confirmAddress runs on it unchanged.
        activity.findViewById<TextView>(R.id.forgotPassword).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirmAddress(activity, "fan2@example.com")

        activity.edit(R.id.editPassword, "renewed1")
        activity.edit(R.id.editConfirmPassword, "renewed1")
        activity.button(R.id.sendButton).performClick()
        waitUntil { latestDialog() != null }
        // The completion dialog's own button leads on to RootActivity.
        latestDialog()!!.findViewById<Button>(R.id.simple_dialog_button).performClick()

        assertEquals(RootActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // By this point the reset flow must have made exactly three user/resetpassword requests.
        assertEquals(3, server.state().requests().count { it.route() == "user/resetpassword" })
        AccessToken.current = null
        // After the reset, only the new password logs in and the old one is refused.
        assertTrue(logIn("fan2@example.com", "renewed1").isSuccess)
        assertFalse(logIn("fan2@example.com", "fan2pass").isSuccess)
    }
}
