/*
 * Serializable domain item that keeps a count and a time string copied from its entity.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.schedule.RequestFeedItemEntity

class RequestFeedItem(entity: RequestFeedItemEntity) : Serializable {
    val count: Int = entity.count
    val time: String = entity.time
}
