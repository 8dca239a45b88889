/*
 * Intent action strings for audio play and pause events.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

class AudioPlayerActionName {
    companion object {
        const val PLAY = "AudioPlayerPlayAction"
        const val PAUSE = "AudioPlayerPauseAction"
    }
}
