package jp.co.zaldedex.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The host's part for tests: starts the backend replacement on this machine, points the app at it
 * through the cocodake.server setting, and waits for replies that reach the main looper.
 */
abstract class BackendTest {
    protected val server = BackendServer()

    @Before
    fun startServer() {
        System.setProperty("cocodake.server", server.start())
        AccessToken.current = null
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("cocodake.server")
    }

    /** Idles the main looper until [done] holds, for at most ten seconds. */
    protected fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The activity that [from] asks for next, waiting for the reply that starts it. */
    protected fun startedFrom(from: Activity): Intent {
        var intent: Intent? = null
        waitUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Runs [call] and waits for the result it hands to its completion. */
    protected fun <T> await(call: ((Result<T>) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call { result = it }
        waitUntil { result != null }
        return result!!
    }
}
