package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Intent

/**
 * ユーザー関連イベント
 */
data class UserEvent(
    var type: UserEventType,
    var intent: Intent
)
