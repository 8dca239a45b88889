/*
 * One photo feed entry: its id, time, title, name and attached media.
 */
package jp.co.zaldedex.cocodake_live_kit.data.photo

import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity

data class PhotoFeedItemEntity(
    val id: Int,
    val time: String,
    val title: String,
    val name: String,
    val media: MediaEntity
)
