/*
 * Serializable domain profile copied from a ProfileEntity: media is always wrapped in Media, while
 * cover media is wrapped only when present and otherwise stays null.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media

class Profile(entity: ProfileEntity) : Serializable {
    val userId = entity.userId
    val name = entity.name
    val groupName = entity.groupName
    val aboutMe = entity.aboutMe
    /**
     * Unlike the other properties this is a var, so the follow state can be updated on an existing
     * profile.
     */
    var followFlag = entity.followFlag
    val shareUrl = entity.shareUrl
    val rank = entity.rank
    val media = Media(entity.media)
    val coverMedia = entity.coverMedia?.let { Media(it) }
}
