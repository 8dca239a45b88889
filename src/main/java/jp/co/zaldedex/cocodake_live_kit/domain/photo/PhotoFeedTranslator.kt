/*
 * Module-internal factory that turns a feed entity into a PhotoFeed through its internal
 * constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.photo

import jp.co.zaldedex.cocodake_live_kit.data.photo.PhotoFeedEntity

class PhotoFeedTranslator {
    companion object {
        internal fun translate(entity: PhotoFeedEntity): PhotoFeed {
            return PhotoFeed(entity)
        }
    }
}
