/*
 * Copies id, liveId and comment from a YellFeedItemEntity and converts its nested profile entity
 * into a Profile during construction.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.yell

import jp.co.zaldedex.cocodake_live_kit.data.yell.YellFeedItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class YellFeedItem(entity: YellFeedItemEntity) {
    val id: Int = entity.id
    val liveId: Int = entity.liveId
    val comment: String = entity.comment
    val profile: Profile = Profile(entity.profile)
}
