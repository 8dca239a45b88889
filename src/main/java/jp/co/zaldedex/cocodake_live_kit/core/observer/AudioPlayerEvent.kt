/*
 * Pairs a decoded audio event type with the Intent that carried it.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Intent

data class AudioPlayerEvent(var type: AudioPlayerEventType, var intent: Intent)
