/*
 * Wraps one notes entry from the data layer, keeping its comment and building a Profile from it.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notes

import jp.co.zaldedex.cocodake_live_kit.data.notes.NotesEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class Notes(entity: NotesEntity) {
    val profile: Profile = Profile(entity.profile)
    val comment: String = entity.comment
}
