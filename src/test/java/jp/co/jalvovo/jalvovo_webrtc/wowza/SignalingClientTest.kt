/*
 * Runs SignalingClient against a mock WebSocket server that answers every message with one
 * getOffer reply. That reply carries stream info, an SDP offer and one ICE candidate. The test
 * connects, sends a single play/getOffer signal and checks the order of listener callbacks and the
 * start of the JSON the client sent. It then disconnects and waits until both sides have seen the
 * socket close.
 */
package jp.co.jalvovo.jalvovo_webrtc.wowza

import jp.co.jalvovo.jalvovo_webrtc.wowza.core.WebRTCClient
import jp.co.jalvovo.jalvovo_webrtc.wowza.data.Wowza
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SignalingClientTest {

    @Test
    fun aPlayRequestGetsStreamInfoOfferAndCandidates() {
        // Thread-safe lists, because the server and client callbacks run off the test thread while
        // waitFor polls them.
        val received = CopyOnWriteArrayList<String>()
        var serverClosed = false
        val server = MockWebServer()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                received += text
                // Each incoming message gets this full reply. The sessionId s-1 and direction play
                // are what the client's listener should report.
                webSocket.send("""{"status":200,"statusDescription":"OK","direction":"play","command":"getOffer",""" +
                    """"streamInfo":{"applicationName":"live","streamName":"room-1","sessionId":"s-1"},""" +
                    """"sdp":{"type":"offer","sdp":"v=0"},"iceCandidates":[{"candidate":"candidate:1 1 udp","sdpMLineIndex":0,"sdpMid":"0"}]}""")
            }

            // Answers the client's close with code 1000 so the close handshake finishes and
            // onClosed runs.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { serverClosed = true }
        }))
        server.start()
        val events = CopyOnWriteArrayList<String>()
        val client = SignalingClient(object : SignalingClient.Listener {
            override fun didConnect(signalClient: SignalingClient) { events += "connect" }
            override fun didReceiveStreamInfo(signalClient: SignalingClient, info: Wowza.StreamInfo, direction: String) { events += "info ${info.sessionId}" }
            override fun didReceiveCandidate(signalClient: SignalingClient, candidate: IceCandidate, direction: String) { events += "candidate ${candidate.sdp}" }
            override fun didReceiveRemoteSdp(signalClient: SignalingClient, sdp: SessionDescription, direction: String) { events += "sdp ${sdp.type} $direction" }
            override fun didDisconnect(signalClient: SignalingClient) { events += "disconnect" }
            override fun didSignalingFailed(signalClient: SignalingClient) { events += "failed" }
        }, server.url("/webrtc-session.json").toString().replace("http", "ws"))

        client.socketConnect()
        waitFor { client.isConnected }
        // The request's sessionId is empty, so the s-1 seen later can only come from the server's
        // reply.
        val info = Wowza.StreamInfo("live", "room-1", "")
        client.send(Wowza.Signal(WebRTCClient.Direction.PLAY.rawValue, "getOffer", info, null, Wowza.UserData("p")), null)
        waitFor { events.size >= 4 }

        // Expected order: connect, then stream info, remote SDP (its type printed as the OFFER
        // enum) and the candidate, as the reply is handled.
        assertEquals(listOf("connect", "info s-1", "sdp OFFER play", "candidate candidate:1 1 udp"), events)
        // single() also asserts that exactly one message reached the server. The prefix pins the
        // field order of the serialized signal.
        assertTrue(received.single().startsWith("""{"direction":"play","command":"getOffer","streamInfo":{"applicationName":"live""""))
        client.socketDisconnect()
        // Waits for both the client's disconnect callback and the server's onClosed before
        // shutting the server down.
        waitFor { "disconnect" in events && serverClosed }
        server.shutdown()
    }

    /**
     * Polls every 10 ms for up to 10 seconds, then fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
