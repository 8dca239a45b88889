/*
 * Wraps an OkHttp WebSocket and forwards its lifecycle events to one optional Listener. A caller
 * calls connect, then sends models serialised to JSON by Gson, while OkHttp delivers open,
 * message, closing, closed and failure callbacks. isConnected and the socket reference are shared
 * state: they are set on open and connect, and cleared on close or failure, so send then reports
 * false.
 */
package jp.co.jalvovo.jalvovo_websocket.websocket

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

class WebSocketManager : WebSocketListener() {
    var isConnected = false
    private var webSocket: WebSocket? = null
    var listener: Listener? = null

    fun connect(url: String) {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .build()
        val requestBuilder = Request.Builder()
        val req = requestBuilder.url(url).build()
        webSocket = okHttpClient.newWebSocket(req, this)
        // The socket is already started, so tasks already submitted still run, but this per-call
        // client accepts no new calls.
        okHttpClient.dispatcher.executorService.shutdown()
    }

    fun disconnect() {
        // 1000 is the normal-closure status; the reference stays set until onClosed clears it.
        webSocket?.close(1000, null)
    }

    fun <T> send(model: T, completion: ((Boolean) -> Unit)?) {
        val socket = webSocket
        if (socket != null) {
            // OkHttp returns false when the message cannot be queued, for example once closing has
            // begun, and completion gets that result unchanged.
            val result = socket.send(Gson().toJson(model))
            completion?.invoke(result)
        } else {
            completion?.invoke(false)
        }
    }

    private inline fun <reified T : Any>fetch(text: String, completion: (T) -> Unit) {
        val model = Gson().fromJson(text, T::class.java)
        completion(model)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        println("websocket is connected")
        this.isConnected = true
        listener?.didConnect(webSocket, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        println("got some text: $text")
        listener?.didReceiveMessage(webSocket, text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        println("got some bytes: ${bytes.hex()}")
        listener?.didReceiveData(webSocket, bytes)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the peer's close frame with a 1000 close so the handshake can finish and
        // onClosed follows.
        disconnect()
        println("websocket is closing")
        listener?.didClosing(webSocket, code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        println("websocket is closed")
        this.isConnected = false
        this.webSocket = null
        listener?.didClosed(webSocket, code, reason)
    }

    override fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?
    ) {
        super.onFailure(webSocket, t, response)
        println("websocket is disconnected:$t$response")
        this.isConnected = false
        this.webSocket = null
        listener?.didFailure(webSocket, t, response)
    }

    interface Listener {
        fun didConnect(webSocket: WebSocket, response: Response)
        fun didClosed(webSocket: WebSocket, code: Int, reason: String)
        fun didClosing(webSocket: WebSocket, code: Int, reason: String)
        fun didFailure(webSocket: WebSocket, t: Throwable, response: Response?)
        /**
         * The empty default body lets implementers ignore binary frames.
         */
        fun didReceiveData(webSocket: WebSocket, bytes: ByteString) {}   // オプションのメソッド
        fun didReceiveMessage(webSocket: WebSocket, text: String)
    }
}
