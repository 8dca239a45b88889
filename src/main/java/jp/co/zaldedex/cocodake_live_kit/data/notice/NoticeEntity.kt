/*
 * Notice response model: the shared status and error fields of APIEntityInterface plus one
 * notice's id, title, value, time and url.
 */
package jp.co.zaldedex.cocodake_live_kit.data.notice

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class NoticeEntity(
    override var status: Int,
    override var error: APIError?,
    val id: Int,
    val title: String,
    val value: String,
    val time: String,
    val url: String
) : APIEntityInterface
