/*
 * One goods log entry: a string id and time, a title, an integer money amount, a cancel flag, a
 * profile and media.
 */
package jp.co.zaldedex.cocodake_live_kit.data.goods_log

import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity
import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class GoodsLogItemEntity (
    val id: String,
    val time: String,
    val title: String,
    val money: Int,
    val cancelFlag: Boolean,
    val profile: ProfileEntity,
    val media: MediaEntity
)
