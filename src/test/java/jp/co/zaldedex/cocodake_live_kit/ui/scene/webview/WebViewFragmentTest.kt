package jp.co.zaldedex.cocodake_live_kit.ui.scene.webview

import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser as the fan screens open it: WebViewActivity with the "url" and "title" extras. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    private fun open(url: String): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", url).putExtra("title", "Goods")
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun WebViewActivity.webView() = findViewById<WebView>(R.id.webView)

    @Test
    fun opensTheUrlWithTheTitleAndTheSessionCookie() {
        AccessToken.current = AccessTokenData("token-1", 1)
        val activity = open("https://www.live.example/pay/goods/1")

        assertEquals("https://www.live.example/pay/goods/1", shadowOf(activity.webView()).lastLoadedUrl)
        assertEquals("Goods", activity.findViewById<TextView>(R.id.title).text)
        assertTrue(CookieManager.getInstance().getCookie(Constants.WebURL.baseURL).contains("access_token=token-1"))
    }

    @Test
    fun thePayGoodsResultUrlToastsAndCloses() {
        val activity = open("https://www.live.example/pay/goods/1")
        val client = shadowOf(activity.webView()).webViewClient
        client.onPageStarted(activity.webView(), "https://www.live.example/pay/goods/?isSuccess=true", null)
        shadowOf(Looper.getMainLooper()).idle()

        val toast = activity.supportFragmentManager.findFragmentByTag("toastDialogTag") as DialogFragment
        assertEquals(activity.getString(R.string.purchase_success),
            toast.requireView().findViewById<TextView>(R.id.toastText).text.toString())
        assertTrue(activity.isFinishing)

        val cancelled = open("https://www.live.example/pay/goods/1")
        shadowOf(cancelled.webView()).webViewClient
            .onPageStarted(cancelled.webView(), "https://www.live.example/pay/goods/?cancel=true", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(cancelled.supportFragmentManager.findFragmentByTag("toastDialogTag"))
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun outsideLinksAndMailGoToOtherApps() {
        val activity = open("https://www.live.example/help")
        val client = shadowOf(activity.webView()).webViewClient
        val app = shadowOf(activity)

        assertFalse(client.shouldOverrideUrlLoading(activity.webView(), "https://www.live.example/rule"))
        assertNull(app.nextStartedActivity)
        assertTrue(client.shouldOverrideUrlLoading(activity.webView(), "https://news.example/a"))
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(activity.webView(), "mailto:help@live.example"))
        assertEquals(Intent.ACTION_SENDTO, app.nextStartedActivity.action)
    }
}
