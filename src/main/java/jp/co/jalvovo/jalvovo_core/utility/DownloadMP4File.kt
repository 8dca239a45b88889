/*
 * Downloads a URL on a background thread into the public Downloads directory under the given file
 * name, then inserts a video/mp4 row for it into the media store. The caller sets a Listener
 * before execute. doInBackground calls downloadStart and then mp4Load, failures are reported
 * through downloadError, and onPostExecute calls downloadFinish when the task completes.
 */
package jp.co.jalvovo.jalvovo_core.utility

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import java.net.HttpURLConnection

@SuppressLint("StaticFieldLeak")
class DownloadMP4File(
        private val context: Context,
        private val resUrl: String,
        private val fileName: String):
        AsyncTask<String, Int, String>() {

    interface Listener {

        fun downloadStart()

        fun downloadError(errorMessage: String?, localizedMessage: String)

        fun downloadFinish()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Runs on the AsyncTask worker thread, so downloadStart and downloadError are called off the
     * main thread; it always returns null.
     */
    override fun doInBackground(vararg parms: String): String? {
        try {
            // The download only runs when a listener has been set
            if (this.listener != null) {
                this.listener?.downloadStart()
                this.mp4Load()
            }
        } catch (e: Exception) {
            // Reports exceptions that mp4Load does not catch itself, such as the
            // ClassCastException thrown when the URL does not open an HttpURLConnection.
            this.listener?.downloadError(e.message, e.localizedMessage ?: e.toString())
        }
        return null
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        // This runs on the main thread after every background run, including one that reported an
        // error, so a listener can receive downloadError followed by downloadFinish.
        this.listener?.downloadFinish()
    }

    private fun mp4Load() {
        try {
            val conn : HttpURLConnection = URL(this.resUrl).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "GET"
                conn.connect()

                val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val destination = File(storageDir.absolutePath, this.fileName)
                // Both streams are closed by use even when the copy fails, and FileOutputStream
                // truncates any existing file with the same name.
                conn.inputStream.use { stream ->
                    if (!destination.exists()) {
                        destination.createNewFile()
                    }
                    FileOutputStream(destination).use { out ->
                        val buf = ByteArray(1024)
                        // Copies in 1024-byte chunks until read returns -1. Only the first len
                        // bytes are written, because a read of 300 bytes leaves the rest of the
                        // buffer stale.
                        while (true) {
                            val len: Int = stream.read(buf)
                            if (len == -1) break
                            out.write(buf, 0, len)
                        }
                    }
                }
                // Register the downloaded file with the media store
                val values = ContentValues()
                val contentResolver = this.context.contentResolver
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                values.put(MediaStore.MediaColumns.DATA, destination.absolutePath)
                // Reached only if the copy finished without an exception.
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            } finally {
                // Runs on both success and failure.
                conn.disconnect()
            }

        } catch (e: IOException) {
            e.printStackTrace()
            this.listener?.downloadError(e.message, e.localizedMessage ?: e.toString())
        }
    }
}
