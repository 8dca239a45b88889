package jp.co.zaldedex.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.squareup.picasso.PicassoProvider
import jp.co.zaldedex.cocodake_live_fan.presentation.top.TopActivity
import jp.co.zaldedex.testing.DeviceDrm
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.io.File

/**
 * The start command: the host's part and no more. Starts the backend replacement, points the app
 * at it, sets up the two providers Robolectric doesn't create, launches the launcher activity,
 * prints the texts on screen and writes target/start.png.
 *
 *   mvn -o install -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceDrm::class]) // Robolectric has no DRM device id
class StartExample {

    @Test
    fun start() {
        val server = BackendServer()
        System.setProperty("cocodake.server", server.start())
        try {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
            Robolectric.setupContentProvider(PicassoProvider::class.java)
            val activity = Robolectric.buildActivity(TopActivity::class.java).setup().get()
            // Replies from the server reach the main looper; give them a moment.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

            val screen = activity.window.decorView
            texts(screen).forEach { println(it) }
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            val png = File("target/start.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${png.absolutePath}")
        } finally {
            server.shutdown()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
