/*
 * One feed item: a note's comment with its author's profile.
 */
package jp.co.zaldedex.cocodake_live_kit.data.notes

import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class NotesEntity(
    val profile: ProfileEntity, val comment: String
)
