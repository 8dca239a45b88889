/*
 * Checks every schedule feed of a logged-in fan against the test server's fixed schedules, and the
 * full cycle of a schedule the user owns: time request, registration, edit and deletion. The feeds
 * are checked by the ids they return, and the writes by the fields sent and the state the server
 * keeps.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleFeedUseCaseTest : KitTest() {

    @Test
    fun feedsOfTodayOthersAndTheUsersOwn() {
        logIn()
        val feed = ScheduleFeedUseCase()
        // Sorted first, since only which two schedules come back is checked, not their order.
        assertEquals(listOf(1, 2), await<ScheduleFeed> { feed.fetchTodayFeed(1, it) }.getOrThrow().items.map { it.id }.sorted())
        val others = await<ScheduleFeed> { feed.fetchOthersFeed(true, 1, it) }.getOrThrow().items.map { it.id }
        // The other-schedules feed holds 3, 4 and 5, and never schedule 1 from today's feed.
        assertTrue(others.containsAll(listOf(3, 4, 5)) && 1 !in others)
        assertEquals(listOf(1), await<ScheduleFeed> { feed.fetchReservedFeed(null, it) }.getOrThrow().items.map { it.id })
        assertEquals(listOf(4), await<ScheduleFeed> { feed.fetchInterestFeed(1, it) }.getOrThrow().items.map { it.id })
        assertEquals(listOf(7), await<ScheduleFeed> { feed.fetchWinningFeed(null, it) }.getOrThrow().items.map { it.id })
        assertEquals("シリアルコード限定ライブ", await<ScheduleItem> { feed.fetchSchedule(8, it) }.getOrThrow().title)
        assertEquals(listOf(1), await<ScheduleFeed> { feed.fetchScheduleFeed(101, it) }.getOrThrow().items.map { it.id })
        // The log for user 101 holds 9 and 10, and sends that user id as a field.
        assertEquals(listOf(9, 10), await<ScheduleFeed> { feed.fetchScheduleLog(true, 101, it) }.getOrThrow().items.map { it.id })
        assertEquals("101", sent("schedule/log")["userId"])
        // The overload taking a Boolean returns a non-empty feed.
        assertTrue(await<ScheduleFeed> { feed.fetchScheduleFeed(true, it) }.getOrThrow().items.isNotEmpty())
    }

    @Test
    fun requestsRegisterEditAndDelete() {
        val me = logIn()
        val schedule = ScheduleUseCase()
        await<Unit> { schedule.request(jp.co.zaldedex.cocodake_live_kit.core.LiveType.SINGLE, 101, "2030/01/01 20:00:00", it) }.getOrThrow()
        // The time request is recorded under the user id it was made for.
        assertEquals("101", server.state().liveTimeRequests().last()["userId"])
        val requests = await<RequestFeed> { ScheduleFeedUseCase().fetchRequestFeed(it) }.getOrThrow().items
        // The request feed gives one request with count 1 at the time asked for.
        assertEquals(listOf(1 to "2030/01/01 20:00:00"), requests.map { it.count to it.time })

        val photo = java.io.File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(9, 9)) }
        val made = await<RegisterSchedule> {
            schedule.registerSchedule(jp.co.zaldedex.cocodake_live_kit.core.LiveType.MULTIPLE, "新しい配信", "2030/01/02 20:00:00", 60, 30, true, false, photo, it)
        }.getOrThrow()
        // The cover image is recorded as two bytes, the size of the file written above.
        assertEquals("<file 2 bytes>", sent("schedule/register")["photo"])
        // Only the title is given; every other field is passed as null.
        await<EditSchedule> { schedule.editSchedule(made.manageId, null, "改題", null, null, null, null, null, null, it) }.getOrThrow()
        assertEquals("改題", sent("schedule/edit")["title"])
        // After the edit the server holds status 3 for the schedule.
        assertEquals(3, server.state().liveStatus(made.manageId))
        await<EditSchedule> { schedule.deleteSchedule(made.manageId, true, it) }.getOrThrow()
        // After deletion the server holds no status for it.
        assertEquals(null, server.state().liveStatus(made.manageId))
        assertTrue(me > 0)
    }
}
