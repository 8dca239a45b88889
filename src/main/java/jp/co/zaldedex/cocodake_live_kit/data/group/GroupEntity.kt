/*
 * A group's id, name, about text and media, nested inside GroupDetailEntity.
 */
package jp.co.zaldedex.cocodake_live_kit.data.group

import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity

data class GroupEntity (
    val id: Int,
    val groupName: String,
    val aboutWe: String,
    val media: MediaEntity
)
