/*
 * Wraps a PickUpFeedEntity, converting each of its items into a Profile and keeping them in entity
 * order in a mutable list.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.search

import jp.co.zaldedex.cocodake_live_kit.data.search.PickUpFeedEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * おすすめフィード
 */
class PickUpFeed(entity: PickUpFeedEntity) {

    var items: MutableList<Profile> = mutableListOf()

    init {
        entity.items.map {
            items.add(Profile(it))
        }
    }
}
