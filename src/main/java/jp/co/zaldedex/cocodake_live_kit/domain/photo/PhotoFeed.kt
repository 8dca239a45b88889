/*
 * Builds a domain photo feed from its entity, creating one PhotoFeedItem per entity item.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.photo

import jp.co.zaldedex.cocodake_live_kit.data.photo.PhotoFeedEntity

class PhotoFeed internal constructor(entity: PhotoFeedEntity) {
    var items = mutableListOf<PhotoFeedItem>()

    init {
        // Keeps entity order, and an empty entity list leaves items empty.
        entity.items.forEach { items.add(PhotoFeedItem(it)) }
    }
}
