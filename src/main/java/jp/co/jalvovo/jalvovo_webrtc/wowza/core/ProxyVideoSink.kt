/*
 * Forwards each video frame to a swappable target sink and drops frames while no target is set.
 * Both methods lock the instance, so a target change never interleaves with delivery.
 */
package jp.co.jalvovo.jalvovo_webrtc.wowza.core

import org.webrtc.Logging
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class ProxyVideoSink: VideoSink {
    private var target: VideoSink? = null

    @Synchronized
    override fun onFrame(frame: VideoFrame?) {
        if (target == null || frame == null) {
            Logging.d(TAG, "Dropping frame in proxy because target is null.")
            return
        }
        target?.onFrame(frame)
    }

    @Synchronized
    fun setTarget(target: VideoSink?) {
        this.target = target
    }

    companion object {
        private var TAG = "ProxyVideoSink"
    }
}
