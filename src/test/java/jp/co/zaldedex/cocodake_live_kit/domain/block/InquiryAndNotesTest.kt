/*
 * Checks the inquiry and notes use cases against the test server once a fan is logged in. Each
 * call is awaited, and the fields the server received are read back with sent to check the
 * request.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.block

import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.cocodake_live_kit.domain.inquiry.InquiryList
import jp.co.zaldedex.cocodake_live_kit.domain.inquiry.InquiryUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.notes.NotesFeed
import jp.co.zaldedex.cocodake_live_kit.domain.notes.NotesUseCase
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The J39 use cases no fan screen calls: inquiries and notes. */
@RunWith(RobolectricTestRunner::class)
class InquiryAndNotesTest : KitTest() {

    @Test
    fun inquiriesAreListedAndAnswered() {
        logIn()
        val inquiry = InquiryUseCase()
        // The server's inquiry list holds ids 1 and 2, in that order.
        assertEquals(listOf(1, 2), await<InquiryList> { inquiry.fetch(it) }.getOrThrow().items.map { it.id })
        await<Unit> { inquiry.send(FunctionType.LIVE, 1001, "1,2", it) }.getOrThrow()
        // FunctionType.LIVE goes out as "1", and the inquiry ids go out as the same comma-joined
        // string.
        assertEquals(listOf("1", "1001", "1,2"), sent("app/inquiry").let { listOf(it["functionType"], it["functionId"], it["inquiryIds"]) })
    }

    @Test
    fun notesAreWrittenReadAndDeleted() {
        logIn()
        val notes = NotesUseCase()
        // A note with a comment and no third argument writes the note for user 2.
        await<Unit> { notes.edit(2, "よく来てくれる", null, it) }.getOrThrow()
        val feed = await<NotesFeed> { notes.fetch(true, it) }.getOrThrow()
        assertEquals(listOf(2 to "よく来てくれる"), feed.items.map { it.profile.userId to it.comment })

        // No comment and true as the third argument removes user 2's note.
        await<Unit> { notes.edit(2, null, true, it) }.getOrThrow()
        // A new instance, so the empty list cannot come from the first instance's paging state.
        assertEquals(0, await<NotesFeed> { NotesUseCase().fetch(true, it) }.getOrThrow().items.size)
    }
}
