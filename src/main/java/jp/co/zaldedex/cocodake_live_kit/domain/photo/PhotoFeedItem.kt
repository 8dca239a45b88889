/*
 * Copies one feed entry's id, time, title and name from its entity, and wraps the entity's media
 * in Media; the class implements Serializable.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.photo

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.photo.PhotoFeedItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media

class PhotoFeedItem internal constructor(entity: PhotoFeedItemEntity) : Serializable {
    val id = entity.id
    val time = entity.time
    val title = entity.title
    val name = entity.name
    /**
     * Java serialization of this item also writes media, so Media has to be Serializable too.
     */
    val media = Media(entity.media)
}
