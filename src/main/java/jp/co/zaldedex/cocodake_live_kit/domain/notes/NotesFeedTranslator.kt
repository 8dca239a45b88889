/*
 * Maps a data-layer notes feed to a domain NotesFeed through a companion function, since the class
 * cannot be instantiated.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notes

import jp.co.zaldedex.cocodake_live_kit.data.notes.NotesFeedEntity

internal class NotesFeedTranslator private constructor() {

    companion object {
        internal fun translate(entity: NotesFeedEntity): NotesFeed {
            return NotesFeed(entity)
        }
    }
}
