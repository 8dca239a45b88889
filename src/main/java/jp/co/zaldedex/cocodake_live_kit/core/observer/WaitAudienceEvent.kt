package jp.co.zaldedex.cocodake_live_kit.core.observer

import android.content.Intent

/**
 * 視聴者待機画面関連のイベント
 */
data class WaitAudienceEvent(
    var type: WaitAudienceEventType,
    var intent: Intent
)
