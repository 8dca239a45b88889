/*
 * Checks the settings list and the account screens it leads to (mail address, password, delivery
 * address, goods log and withdrawal) by starting each activity from its builder's intent under
 * Robolectric and answering its dialogs. Tests that need a session log in first through
 * LoginUseCase, and results are checked on the server state inherited from BackendTest, on
 * AccessToken and on the intents each activity started. Rows are found with the ScreenDriving
 * helpers: layOutAll binds every row, and viewsWithText finds a label by its visible text, whose
 * parent row takes the click. One test changes the default Locale, which the @After method puts
 * back.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.chage_mail_address.ChangeMailAddressActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.chage_mail_address.ChangeMailAddressBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.change_password.ChangePasswordActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.change_password.ChangePasswordActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting.DeliverySettingActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.goods_log.GoodsLogActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.top.TopActivity
import jp.co.zaldedex.cocodake_live_fan.presentation.unsubscribe.UnsubscribeActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.domain.login.LoginUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity
import jp.co.zaldedex.testing.BackendTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.squareup.picasso.PicassoProvider
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest : BackendTest() {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Read once when the test object is built, before any test changes it.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * Locale.setDefault is process-wide, so it is put back after every test.
     */
    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * Logs in with the current AccessToken.userToken and a fixed device name; the awaited result
     * lets a test check whether the login succeeded.
     */
    private fun logIn(email: String, password: String) =
        await<Any> { LoginUseCase().login(email, password, AccessToken.userToken, "test-device", it) }

    /**
     * setup() takes the activity to resumed state, so its views and first loads exist on return.
     */
    private fun <T : AppCompatActivity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Starts a new settings screen and lays its whole list out, so every row's text can be
     * searched.
     */
    private fun settingRows(): Pair<SettingActivity, RecyclerView> {
        val activity = start(SettingActivity::class.java, SettingActivityBuilder().build(context))
        val list = activity.findViewById<RecyclerView>(R.id.settingRecyclerView)
        layOutAll(list)
        return activity to list
    }

    private fun text(id: Int) = context.getString(id)

    @Test
    fun settingListOpensItsPagesAndShowsTheVersion() {
        // With an English default locale the goods log row is left out of the list.
        Locale.setDefault(Locale.ENGLISH)
        assertTrue(viewsWithText(settingRows().second, text(R.string.goods_log)).isEmpty())

        // Under a Japanese locale a new screen lists that row exactly once.
        Locale.setDefault(Locale.JAPAN)
        val (activity, list) = settingRows()
        assertEquals(1, viewsWithText(list, text(R.string.goods_log)).size)
        // The version row shows the app_version string filled with the kit's versionName.
        assertEquals(1, viewsWithText(list, context.getString(R.string.app_version, CocodakeLiveKit.versionName)).size)

        // Each of these rows must open the web view with its own URL.
        val pages = mapOf(R.string.help to Constants.WebURL.HELP, R.string.terms_of_service to Constants.WebURL.TERMS_OF_SERVICE,
            R.string.privacy_policy to Constants.WebURL.PRIVACY_POLICY,
            R.string.money_settlement_method to Constants.WebURL.MONEY_SETTLEMENT_METHOD,
            R.string.specified_commercial_transaction_law to Constants.WebURL.SPECIFIED_COMMERCIAL_TRANSACTUIN_LAW,
            R.string.office_of_participation to Constants.WebURL.HOPE_TO_JOIN_OFFICE)
        // Taps the label's parent row; nextStartedActivity takes the started intents off the queue
        // in order, so each pass checks only the intent its own tap started.
        for ((row, url) in pages) {
            (viewsWithText(list, text(row)).single().parent as android.view.View).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component?.className)
            assertEquals(url, started.getStringExtra("url"))
        }
        (viewsWithText(list, text(R.string.setting_edit_password)).single().parent as android.view.View).performClick()
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        (viewsWithText(list, text(R.string.withdraw)).single().parent as android.view.View).performClick()
        assertEquals(UnsubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Logging out only after confirming clears the session and starts the top screen.
     */
    @Test
    fun logOutAfterConfirmingClearsTheSessionAndOpensTop() {
        logIn("demo@example.com", "demo1234")
        val (activity, list) = settingRows()
        val rows = viewsWithText(list, text(R.string.logout))
        (rows.single().parent as android.view.View).performClick()

        // The confirmation dialog's OK button does the logout.
        latestDialog()!!.findViewById<Button>(R.id.confirm_dialog_button_ok).performClick()

        assertNull(AccessToken.current)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TopActivity::class.java.name, started.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the old screens are not kept behind the top
        // screen.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /**
     * A valid new address gets a code from the server, and entering that code changes the
     * account's address.
     */
    @Test
    fun changeMailAddressSendsTheCodeThenChangesTheAddress() {
        logIn("demo@example.com", "demo1234")
        val activity = start(ChangeMailAddressActivity::class.java, ChangeMailAddressBuilder().build(context))
        val send = activity.findViewById<Button>(R.id.change_mail_address_button)
        val edit = activity.findViewById<EditText>(R.id.enter_change_mail_address)

        edit.setText("not-an-address")
        // A text that is not an address keeps the send button disabled.
        assertFalse(send.isEnabled)
        edit.setText("new@example.com")
        send.performClick()
        // Waits until the server holds a code for the new address and the button shows the sent
        // label.
        waitUntil { server.state().mailCode("new@example.com") != null && send.text == text(R.string.mail_address_change_send_complete) }
        // Lets the one-second pause after sending pass before the code is entered.
        passOneSecond()

        // Enters the exact code the server sent, read from its state.
        activity.findViewById<EditText>(R.id.authentication_code_edit_text).setText(server.state().mailCode("new@example.com"))
        activity.findViewById<Button>(R.id.authentication_done_button).performClick()
        waitUntil { latestDialog() != null }

        // The server has changed the email of account 1 to the new address.
        assertEquals("new@example.com", server.state().account(1).email())
        latestDialog()!!.findViewById<Button>(R.id.simple_dialog_button).performClick()
        // The dialog's button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    /**
     * Passwords that differ from their confirmation show an alert and send nothing; matching ones
     * change the password.
     */
    @Test
    fun changePasswordChecksTheFieldsThenChangesIt() {
        logIn("demo@example.com", "demo1234")
        val activity = start(ChangePasswordActivity::class.java, ChangePasswordActivityBuilder().build(context))
        activity.findViewById<EditText>(R.id.current_enter_password).setText("demo1234")
        activity.findViewById<EditText>(R.id.new_enter_password).setText("next5678")
        // The confirmation differs from the new password in its last character.
        activity.findViewById<EditText>(R.id.confirmation_enter_password).setText("next5679")
        activity.findViewById<Button>(R.id.change_password_button).performClick()
        // The alert shows that string followed by a newline, and no change request is sent.
        assertEquals(text(R.string.error_message_same_password) + "\n", latestAlertMessage())
        assertTrue(server.state().requests().none { it.route() == "user/changepassword" })

        latestDialog()!!.dismiss()
        activity.findViewById<EditText>(R.id.confirmation_enter_password).setText("next5678")
        activity.findViewById<Button>(R.id.change_password_button).performClick()
        waitUntil { latestDialog() != null }

        // Clears the session so that the login below must succeed with the new password.
        AccessToken.current = null
        assertTrue(logIn("demo@example.com", "next5678").isSuccess)
    }

    /**
     * Japanese resources are used, since the lookup message is checked in Japanese.
     */
    @Test
    @Config(qualifiers = "ja")
    fun deliveryAddressIsPrefilledLookedUpCheckedAndSaved() {
        logIn("demo@example.com", "demo1234")
        // Saves an address first so the screen has one to prefill.
        await<Unit> { UserUseCase().editAddress("花子", "山田", "1000001", "東京都", "千代田区千代田", "", "0312345678", it) }
        val activity = start(jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting.DeliverySettingActivity::class.java,
            DeliverySettingActivityBuilder().build(context))
        val phone = activity.findViewById<EditText>(R.id.delivery_setting_phon_number)
        // The phone field filled from the saved address shows the prefill has finished.
        waitUntil { phone.text.toString() == "0312345678" }

        // A code the lookup doesn't know shows its message.
        activity.findViewById<EditText>(R.id.delivery_setting_postal_code_1).setText("999")
        activity.findViewById<EditText>(R.id.delivery_setting_postal_code_2).setText("9999")
        // The postal code 999-9999 is unknown to the lookup, so its message is shown in an alert.
        waitUntil { latestAlertMessage() == "該当する住所が見つかりません" }
        latestDialog()!!.dismiss()

        activity.findViewById<EditText>(R.id.delivery_setting_postal_code_1).setText("530")
        activity.findViewById<EditText>(R.id.delivery_setting_postal_code_2).setText("0001")
        val address = activity.findViewById<EditText>(R.id.delivery_setting_address_1)
        // The code 530-0001 fills the city line and sets the prefecture spinner.
        waitUntil { address.text.toString() == "大阪市北区梅田" }
        assertEquals("大阪府", activity.findViewById<Spinner>(R.id.delivery_setting_address_prefectures).selectedItem)

        phone.setText("")
        activity.findViewById<Button>(R.id.delivery_setting_save).performClick()
        // An empty phone number stops the save with its validation alert.
        assertEquals(text(R.string.delivery_setting_error_phone_number) + "\n", latestAlertMessage())
        latestDialog()!!.dismiss()

        phone.setText("0661234567")
        activity.findViewById<Button>(R.id.delivery_setting_save).performClick()
        // A valid number saves and finishes the screen.
        waitUntil { activity.isFinishing }
        val saved = server.state().account(1).address()
        // The two postal code fields are saved as one seven-digit value: 530 and 0001 give
        // 5300001.
        assertEquals("5300001", saved["postalCode"])
        assertEquals("大阪府", saved["prefectures"])
        assertEquals("0661234567", saved["phoneNumber"])
    }

    /**
     * The goods log lists the one purchase of the user with its order id.
     */
    @Test
    fun goodsLogListsThePurchases() {
        // The goods log rows load images through Picasso, which needs its content provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        logIn("demo@example.com", "demo1234")
        val activity = start(jp.co.zaldedex.cocodake_live_fan.presentation.goods_log.GoodsLogActivity::class.java,
            GoodsLogActivityBuilder().build(context))
        val list = activity.findViewById<RecyclerView>(R.id.goods_log_recycle_view)
        // The adapter is set only after the log has loaded.
        waitUntil { list.adapter != null }
        layOutAll(list)

        assertEquals(1, list.adapter!!.itemCount)
        // The last request the server recorded is the goods log fetch.
        assertEquals("pay/goodslog", server.state().requests().last().route())
        // The order row shows the order id label followed by g-1.
        assertEquals(1, viewsWithText(list, text(R.string.goods_log_order_id_by) + "g-1").size)
    }

    /**
     * Withdrawing marks the account as withdrawn on the server, clears the session and starts the
     * top screen.
     */
    @Test
    fun withdrawDeletesTheAccountAndClearsTheSession() {
        logIn("fan2@example.com", "fan2pass")
        val activity = start(UnsubscribeActivity::class.java,
            jp.co.zaldedex.cocodake_live_fan.presentation.unsubscribe.UnsubscribeActivityBuilder().build(context))
        activity.findViewById<Button>(R.id.unsubscribe_button).performClick()
        // The dialog shown after the withdraw request is answered is waited for before its button
        // is tapped.
        waitUntil { latestDialog() != null }

        latestDialog()!!.findViewById<Button>(R.id.simple_dialog_button).performClick()

        // Account 2 is the fan2 account that was logged in.
        assertTrue(server.state().account(2).withdrawn())
        assertNull(AccessToken.current)
        assertEquals(TopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
