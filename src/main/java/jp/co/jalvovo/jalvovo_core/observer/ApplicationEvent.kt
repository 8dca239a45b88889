/*
 * One received lifecycle broadcast: its decoded type and the raw intent.
 */
package jp.co.jalvovo.jalvovo_core.observer

import android.content.Intent

data class ApplicationEvent(
        var type: ApplicationEventType,
        var intent: Intent
)
