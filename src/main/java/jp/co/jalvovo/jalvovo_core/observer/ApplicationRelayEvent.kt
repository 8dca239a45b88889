/*
 * Pairs a relay event type with the broadcast Intent that carried it.
 */
package jp.co.jalvovo.jalvovo_core.observer

import android.content.Intent

data class ApplicationRelayEvent(var type: ApplicationRelayEventType, var intent: Intent)
