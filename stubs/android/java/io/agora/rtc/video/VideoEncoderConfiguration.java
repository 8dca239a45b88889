/*
 * Stand-in for the Agora RTC engine (io.agora.rtc, SDK 3.x), which needs its native libraries and
 * can't run here. Only the members the app calls, with no media; this class only carries
 * the values.
 */
package io.agora.rtc.video;

/** Video encoding settings: size, frame rate, bitrate (0 = engine default) and orientation. */
public class VideoEncoderConfiguration {

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);
    public static final VideoDimensions VD_840x480 = new VideoDimensions(840, 480);

    public enum FRAME_RATE {
        FRAME_RATE_FPS_30
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
