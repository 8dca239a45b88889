/*
 * Carries one recorded entry's JSON payload and timestamp, copied from its entity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.RecordViewingItemEntity

class RecordViewingItem (entity: RecordViewingItemEntity) {
    val json: String = entity.json
    val timeStamp: Double = entity.timeStamp
}
