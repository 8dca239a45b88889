/*
 * Copies userType, url and cloudFrontKey once from an ArchiveMediaEntity into read-only
 * properties, and is marked Serializable.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.common

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.common.ArchiveMediaEntity

class ArchiveMedia(entity: ArchiveMediaEntity) : Serializable {
    val userType = entity.userType
    val url = entity.url
    val cloudFrontKey = entity.cloudFrontKey
}
