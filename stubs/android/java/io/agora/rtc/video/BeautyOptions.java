/*
 * Stand-in for the Agora RTC engine (io.agora.rtc, SDK 3.x), which needs its native libraries and
 * can't run here. Only the members the app calls, with no media; this class only carries
 * the values.
 */
package io.agora.rtc.video;

/** Beauty filter levels. */
public class BeautyOptions {
    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;

    public BeautyOptions(int contrastLevel, float lightening, float smoothness, float redness) {
        this.lighteningContrastLevel = contrastLevel;
        this.lighteningLevel = lightening;
        this.smoothnessLevel = smoothness;
        this.rednessLevel = redness;
    }
}
