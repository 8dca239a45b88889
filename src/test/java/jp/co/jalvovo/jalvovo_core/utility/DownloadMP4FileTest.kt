/*
 * Runs DownloadMP4File against the backend test server and checks how it reports progress and what
 * it writes. Listener callbacks are recorded as strings in the order they happen. The test then
 * checks that the first event is start, that the last is finish, and that the file in the public
 * Downloads folder matches the served bytes.
 */
package jp.co.jalvovo.jalvovo_core.utility

import android.os.Environment
import org.robolectric.RuntimeEnvironment
import jp.co.zaldedex.testing.BackendTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadMP4FileTest : BackendTest() {

    @Test
    fun theFileIsDownloadedIntoDownloads() {
        val url = server.url() + "/media/clip.mp4"
        val events = mutableListOf<String>()
        // The Downloads folder is created up front so the file has somewhere to be written.
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }

        DownloadMP4File(RuntimeEnvironment.getApplication(), url, "clip.mp4").apply {
            setListener(object : DownloadMP4File.Listener {
                override fun downloadStart() { events += "start" }
                override fun downloadError(errorMessage: String?, localizedMessage: String) { events += "error $errorMessage" }
                override fun downloadFinish() { events += "finish" }
            })
        }.execute()
        // Blocks until the listener reports finish, since execute returns before the download
        // ends.
        waitUntil { "finish" in events }

        // The file is written first; registering it in the media store with a DATA path is refused
        // from API 29 on, which reaches the listener as downloadError before downloadFinish.
        assertEquals("start" to "finish", events.first() to events.last())
        // Fetches the same URL again and compares it byte for byte with the file written as
        // clip.mp4.
        assertArrayEquals(URL(url).readBytes(), File(folder, "clip.mp4").readBytes())
    }
}
