/*
 * Copies a MediaEntity's id, String size and url into mutable properties, in a Serializable class.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.common

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity

class Media(entity: MediaEntity) : Serializable {
    var id: Int = entity.id
    var size: String = entity.size
    var url: String = entity.url
}
