/*
 * Builds a domain feed from a data-layer feed by turning each entry into Notes in source order and
 * keeping the feed's lastTime.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notes

import jp.co.zaldedex.cocodake_live_kit.data.notes.NotesFeedEntity

class NotesFeed(entity: NotesFeedEntity) {
    var items: MutableList<Notes> = mutableListOf()

    val lastTime: String

    init {
        for (notesEntity in entity.items)
        {
            val notes: Notes = Notes(notesEntity)
            items.add(notes)
        }

        lastTime = entity.lastTime
    }
}
