/*
 * Copies one broadcast's data from its entity into a serializable domain object, wrapping the
 * profile, media, optional photo and archive list in their domain types.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import java.io.Serializable
import jp.co.zaldedex.cocodake_live_kit.data.live.LiveItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.ArchiveMedia
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class LiveItem constructor(entity: LiveItemEntity) : Serializable {
    val id = entity.id
    val title = entity.title
    val profile = Profile(entity.profile)
    val liveStatus = entity.liveStatus
    val url = entity.url
    val cloudFrontPolicy = entity.cloudFrontPolicy
    val cloudFrontSignature = entity.cloudFrontSignature
    val cloudFrontKeyPairId = entity.cloudFrontKeyPairId
    val liveType = entity.liveType
    val postedTime = entity.postedTime
    val recTime = entity.recTime
    val audienceCount = entity.audienceCount
    val commentCount = entity.commentCount
    /**
     * Unlike the other copied scalars, purchaseFlag is a var and can be updated after
     * construction.
     */
    var purchaseFlag = entity.purchaseFlag
    val point = entity.point
    val media = Media(entity.media)
    /**
     * photo stays null when the entity has none; otherwise it is wrapped as Media.
     */
    val photo = entity.photo?.let { Media(it) }
    var archives: List<ArchiveMedia> = arrayListOf()

    init {
        // Archives are rebuilt into an ArrayList in entity order, replacing the empty default.
        this.archives = entity.archives.map { archiveEntity ->
            ArchiveMedia(archiveEntity)
        }.toCollection(ArrayList<ArchiveMedia>())
    }
}
