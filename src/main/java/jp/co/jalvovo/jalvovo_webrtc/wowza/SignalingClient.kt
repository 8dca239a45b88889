/*
 * Wraps a WebSocketManager to carry WebRTC signaling messages and turns socket events into
 * Listener callbacks that each receive this client. The init block installs an inner listener, so
 * every socket event is routed through it. Incoming text is parsed as a Wowza.Response and routed
 * by direction. Publish replies yield a remote SDP. Play replies yield stream info and then an
 * SDP, or a repeater retry when not ready. ICE candidates in any reply are forwarded last.
 */
package jp.co.jalvovo.jalvovo_webrtc.wowza

import com.google.gson.Gson

import jp.co.jalvovo.jalvovo_webrtc.wowza.core.WebRTCClient
import jp.co.jalvovo.jalvovo_webrtc.wowza.data.Wowza
import jp.co.jalvovo.jalvovo_websocket.websocket.WebSocketManager

import okhttp3.Response
import okhttp3.WebSocket

import okio.ByteString

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

class SignalingClient(val listener: Listener?, val url: String) {
    interface Listener {
        fun didConnect(signalClient: SignalingClient)
        fun didReceiveStreamInfo(signalClient: SignalingClient, info: Wowza.StreamInfo, direction: String)
        fun didReceiveCandidate(signalClient: SignalingClient, candidate: IceCandidate, direction: String)
        fun didReceiveRemoteSdp(signalClient: SignalingClient, sdp: SessionDescription, direction: String)
        fun didDisconnect(signalClient: SignalingClient)
        fun didSignalingFailed(signalClient: SignalingClient)
        /**
         * The default empty body lets implementers ignore not-ready play replies.
         */
        fun didRepeaterRetry(signalClient: SignalingClient) {}
    }

    private val socketManager = WebSocketManager()
    /**
     * Set true on connect and false on close, closing or failure; socketConnect and
     * socketDisconnect check the manager's own flag instead.
     */
    var isConnected = false

    /**
     * Skips the call when the manager already reports a connection.
     */
    fun socketConnect() {
        if (!socketManager.isConnected) {
            socketManager.connect(url)
        }
    }

    fun socketDisconnect() {
        if (socketManager.isConnected) {
            socketManager.disconnect()
        }
    }

    /**
     * Passes the signal and completion straight to the manager without checking isConnected.
     */
    fun send(signal: Wowza.Signal, completion: ((Boolean) -> Unit)?) {
        socketManager.send(signal, completion)
    }

    init {
        socketManager.listener = WebSocketManagerListener()
    }

    private inner class WebSocketManagerListener: WebSocketManager.Listener {
        override fun didConnect(webSocket: WebSocket, response: Response) {
            isConnected = true
            listener?.didConnect(this@SignalingClient)
        }

        override fun didClosed(webSocket: WebSocket, code: Int, reason: String) {
            isConnected = false
            listener?.didDisconnect(this@SignalingClient)
        }

        /**
         * Handled like didClosed, so the listener already hears didDisconnect at the closing
         * stage.
         */
        override fun didClosing(webSocket: WebSocket, code: Int, reason: String) {
            isConnected = false
            listener?.didDisconnect(this@SignalingClient)
        }

        /**
         * A socket failure is reported as a disconnect; didSignalingFailed is used only for
         * replies with a non-success status.
         */
        override fun didFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            isConnected = false
            listener?.didDisconnect(this@SignalingClient)
        }

        override fun didReceiveData(webSocket: WebSocket, bytes: ByteString) {
            super.didReceiveData(webSocket, bytes)
        }

        // Ice candidates are forwarded regardless of the response status.
        override fun didReceiveMessage(webSocket: WebSocket, text: String) {
            socketManager.let {
                // Gson throws on malformed JSON, and the exception is not caught here.
                val response = Gson().fromJson(text, Wowza.Response::class.java)
                // A reply whose direction matches neither value skips status handling but still
                // has its candidates forwarded below.
                if (response.direction == WebRTCClient.Direction.PUBLISH.rawValue) {
                    if (response.status != Wowza.Status.SUCCESS.rawValue) {
                        listener?.didSignalingFailed(this@SignalingClient)
                    } else {
                        response.sdp?.let {
                            // The type string is uppercased to match the enum names, e.g. "answer"
                            // becomes ANSWER; an unknown type makes valueOf throw
                            // IllegalArgumentException.
                            val description = SessionDescription(SessionDescription.Type.valueOf(it.type.toUpperCase()), it.sdp)
                            listener?.didReceiveRemoteSdp(this@SignalingClient, description, response.direction)
                        }
                    }

                } else if (response.direction == WebRTCClient.Direction.PLAY.rawValue) {
                    // NOT_READY is tested before the success check, so it triggers a retry instead
                    // of a failure.
                    if (response.status == Wowza.Status.NOT_READY.rawValue) {
                        listener?.didRepeaterRetry(this@SignalingClient)
                    } else if (response.status != Wowza.Status.SUCCESS.rawValue) {
                        listener?.didSignalingFailed(this@SignalingClient)
                    } else {
                        // Stream info is delivered before the SDP, so the listener has it when the
                        // description arrives.
                        response.streamInfo?.let {
                            listener?.didReceiveStreamInfo(this@SignalingClient, it, response.direction)
                        }

                        response.sdp?.let {
                            val description = SessionDescription(SessionDescription.Type.valueOf(it.type.toUpperCase()), it.sdp)
                            listener?.didReceiveRemoteSdp(this@SignalingClient, description, response.direction)
                        }
                    }
                }

                // Candidates are forwarded even after a failure status, each tagged with the
                // reply's direction.
                response.iceCandidates?.let {
                    for (candidate in it) {
                        val iceCandidate = IceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.candidate)
                        listener?.didReceiveCandidate(this@SignalingClient, iceCandidate, response.direction)
                    }
                }
            }
        }
    }
}
