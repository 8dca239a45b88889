package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Intent

/**
 * Keeps the original intent with the type so its extras stay available.
 */
data class UpdateEvent(var type: UpdateEventType, var intent: Intent)
