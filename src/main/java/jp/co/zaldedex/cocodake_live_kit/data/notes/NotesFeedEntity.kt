/*
 * Notes feed response: shared status and error fields, the items, and the lastTime string returned
 * with them.
 */
package jp.co.zaldedex.cocodake_live_kit.data.notes

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class NotesFeedEntity(
    override var status: Int,
    override var error: APIError?,
    val lastTime: String,
    val items: List<NotesEntity>
): APIEntityInterface
