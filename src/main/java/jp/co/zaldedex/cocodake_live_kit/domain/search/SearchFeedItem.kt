/*
 * A serializable search result holding an optional Profile and an optional Group, each built only
 * when the entity supplies it.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.search

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.search.SearchFeedItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.group.Group
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * 検索フィードアイテム
 */
class SearchFeedItem(entity: SearchFeedItemEntity): Serializable {

    val profile = entity.profile?.let { Profile(it) }

    val group = entity.group?.let { Group(it) }
}
