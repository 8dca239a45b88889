package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.LiveOverlayType
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.live.PresentList
import jp.co.zaldedex.cocodake_live_kit.domain.login.LoginUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Join
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.ui.scene.chooser.ChooserDialogFragment
import jp.co.zaldedex.testing.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Stamps and presents picked in the overlay's chooser reach the live room as SendPresent. */
@RunWith(RobolectricTestRunner::class)
class ChooserToLiveRoomTest : BackendTest() {

    @Test
    fun aStampAndAPresentReachTheRoom() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        await<Any> { LoginUseCase().login("demo@example.com", "demo1234", "", "", it) }.getOrThrow()
        await<PresentList> { LiveUseCase().fetchPresentList(it) }.getOrThrow()
        val idol = Profile(Gson().fromJson("""{"userId":101,"name":"Idol","media":{"url":"https://media.example/idol.png"}}""", ProfileEntity::class.java))
        val config = LiveConfig(LiveType.SINGLE, LiveOverlayType.AUDIENCE_LIVE, 1, 1001, "Live", false, false, false, false, null, idol)
        val join = Join(AccessToken.current!!.authenticationToken, "room-1", SocketConnectType.JOIN.rawValue, false, UserType.USER.type, false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.containerView })
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.containerView, LiveOverlayFragment.newInstance(config, join)).commitNow()
        waitUntil { server.state().roomMessages().any { it.userId() == 1 } }
        server.sendRoomEvent("room-1", "broadcast")

        activity.findViewById<View>(R.id.stampImageView).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("PresentList")?.view != null }
        val chooser = activity.supportFragmentManager.findFragmentByTag("PresentList") as ChooserDialogFragment
        fun tap(position: Int) = chooser.binding.gridView.adapter.getView(position, null, chooser.binding.gridView)
            .findViewById<View>(R.id.chosenLayout).performClick()
        tap(1) // stamp 2, 10 points
        tap(2) // present 3, 100 points: opens its detail
        chooser.binding.sendTextView.performClick()

        waitUntil { server.state().roomMessages().count { it.json().startsWith("{\"type\":\"present\"") } == 2 }
        val sent = server.state().roomMessages().filter { it.json().startsWith("{\"type\":\"present\"") }
            .map { Gson().fromJson(it.json(), Map::class.java)["presentId"] }
        assertEquals(listOf(2.0, 3.0), sent)
        assertEquals(5000 - 10 - 100, server.state().points(1))
    }
}
