package jp.co.zaldedex.cocodake_live_fan.presentation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import jp.co.zaldedex.cocodake_live_fan.presentation.root.RootViewInPut
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppConfig
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppUseCase
import jp.co.zaldedex.testing.KitTest
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs in through the app's own use case and hosts the discover screens the way RootFragment
 * does: in a plain activity, with a RootViewInPut that puts the ticket panel on top.
 */
abstract class DiscoverHost : KitTest() {
    lateinit var activity: AppCompatActivity
    lateinit var screen: org.robolectric.android.controller.ActivityController<AppCompatActivity>
    var floating: Fragment? = null

    val root = object : RootViewInPut {
        override fun showFloating(item: Fragment) {
            floating = item
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, item).commit()
        }
        override fun floatingState(): Int? = null
        override fun floatingHide() {}
        override fun floatingCreated() {}
    }

    @Before
    fun providers() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // A tall screen, so the lists lay out every row.
        RuntimeEnvironment.setQualifiers("+h3000dp")
    }

    fun login(email: String = "demo@example.com", password: String = "demo1234") {
        logIn(email, password)
        await<AppConfig> { AppUseCase().fetchConfig(it) }.getOrThrow()
    }

    fun host(fragment: Fragment): AppCompatActivity {
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = screen.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    fun views(a: Activity = activity): List<View> = tree(a.window.decorView)

    fun tree(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { tree(v.getChildAt(it)) } else emptyList()

    fun text(t: String, a: Activity = activity): TextView? =
        views(a).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(t) }

    fun waitText(t: String, a: Activity = activity): TextView {
        waitUntil { text(t, a) != null }
        return text(t, a)!!
    }

    /** Taps the view the way a finger would: the nearest clickable view around it takes the tap. */
    fun tap(v: View) {
        var x: View = v
        while (!x.isClickable && x.parent is View) x = x.parent as View
        x.performClick()
        idle()
    }

    fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** Rebuilds the hosting activity, as a rotation does, and goes on with the new one. */
    fun rebuild() {
        screen.recreate()
        activity = screen.get()
        idle()
    }

    fun tap(t: String) = tap(waitText(t))

    fun routes() = server.state().requests().map { it.route() }

    fun started() = startedFrom(activity)
}
