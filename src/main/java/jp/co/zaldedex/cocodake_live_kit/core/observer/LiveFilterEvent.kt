/*
 * Pairs a live-filter event type with the Intent that carried it.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Intent

data class LiveFilterEvent(var type: LiveFilterEventType, var intent: Intent)
