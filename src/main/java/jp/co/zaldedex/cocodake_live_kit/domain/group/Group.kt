/*
 * Domain group built from its entity, copying its plain fields and wrapping its media; as
 * Serializable, serializing it also requires Media to be serializable.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.group

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.group.GroupEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media

class Group(entity: GroupEntity) : Serializable {
    val id = entity.id
    val groupName = entity.groupName
    val aboutWe = entity.aboutWe
    val media = Media(entity = entity.media)
}
