/*
 * Pairs the matched overlay event type with the broadcast intent that carried it.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Intent

data class LiveOverlayEvent(var type: LiveOverlayEventType, var intent: Intent)
