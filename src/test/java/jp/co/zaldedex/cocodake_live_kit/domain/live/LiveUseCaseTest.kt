/*
 * Runs the live use cases for a logged-in user against the test server, from the fan's side and
 * from the idol's side. DeviceDrm is installed as a shadow for every test here. Each call is
 * awaited and then checked against both its parsed result and what the server recorded on the
 * account, in the saved logs, or in the fields sent.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.core.PhotoType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.SubtractionType
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import jp.co.zaldedex.testing.DeviceDrm
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDrm::class])
class LiveUseCaseTest : KitTest() {

    @Test
    fun aFanEntersALive() {
        val me = logIn()
        val live = LiveUseCase()
        assertEquals(4, await<PresentList> { live.fetchPresentList(it) }.getOrThrow().items.size)
        // Fetching the present list also caches it in SettingsRepository.
        assertEquals(SettingsRepository.presentList!!.items.size, 4)
        assertTrue(await<GoodsList> { live.fetchGoodsList(1, it) }.getOrThrow().items.isNotEmpty())
        await<Unit> { live.addInterest(3, it) }.getOrThrow()
        await<Unit> { live.apply(5, it) }.getOrThrow()
        val auth = await<LimitedAuth> { live.auth(8, "SERIAL-0001", it) }.getOrThrow()
        assertEquals(8, auth.item!!.id)
        // The interest, the application and the serial auth are each recorded on the account for
        // the live named in the call.
        assertTrue(server.state().account(me).let { 3 in it.interests() && 5 in it.applies() && 8 in it.authorized() })

        val stream = await<AudienceStream> { live.fetchAudienceStream(1, it) }.getOrThrow().items.single()
        assertEquals("room-1", stream.roomId)
        // The token is fetched with the stream's own live id, and it starts with that live id,
        // 1001, and the user's id.
        assertTrue(await<LiveToken> { live.fetchToken(stream.liveId, it) }.getOrThrow().agoraToken.startsWith("agora-1001-$me"))
        await<Unit> { live.errorLog("camera failed", it) }.getOrThrow()
        assertEquals("camera failed", server.state().savedLogs().last()["message"])
        await<Unit> { live.buyTwoShotShooting(SubtractionType.TWO_SHOT_SHOOTING, 1001, it) }.getOrThrow()
        // The balance the server holds after the two-shot purchase and the calls before it.
        assertEquals(4500, server.state().points(me))
    }

    @Test
    fun archivesRankingAndRecordedData() {
        logIn()
        val live = LiveUseCase()
        // Without a user filter the feed holds lives 1009 and 1010, and only 1010 is marked as
        // bought.
        assertEquals(listOf(1009 to false, 1010 to true), // the lives held a ticket for, and which video is bought
            await<LiveFeed> { live.fetchLiveFeed(true, null, it) }.getOrThrow().items.map { it.id to it.purchaseFlag })
        // Filtering by user 101 gives the same two lives.
        assertEquals(listOf(1009, 1010), await<LiveFeed> { live.fetchLiveFeed(true, 101, it) }.getOrThrow().items.map { it.id })
        assertEquals(1, await<LiveRanking> { live.fetchLiveRanking(true, 1, it) }.getOrThrow().items.first().rank)
        // The recorded data for live 1009 comes back as JSON strings, the first a comment event.
        val records = await<RecordViewing> { live.fetchSocketData(1009, 0, true, it) }.getOrThrow().items
        assertTrue(records.first().json.startsWith("{\"type\":\"comment\""))
        // Every record's time stamp is under 300.
        assertTrue(records.all { it.timeStamp < 300 })
    }

    @Test
    fun theIdolsSideBroadcastPhotoAndBookings() {
        val me = logIn()
        val live = LiveUseCase()
        val broadcast = await<Broadcast> { live.startBroadcast(1, it) }.getOrThrow()
        // Broadcast 1 starts live 1001 in room-1.
        assertEquals(1001 to "room-1", broadcast.liveId to broadcast.roomId)
        // The booking feed lists user 2 first, then the logged-in user.
        assertEquals(listOf(2, me), await<BookingFeed> { live.fetchBookingFeed(1, it) }.getOrThrow().items.map { it.profile.userId })

        // A four-byte temporary file, so the server's record of the upload can be checked by its
        // size.
        val photo = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        await<Unit> { live.registerPhoto(1001, PhotoType.TWO_SHOT, photo, it) }.getOrThrow()
        // PhotoType.TWO_SHOT goes out as type "2".
        assertEquals("2", sent("photo/register")["type"])
        // The server records an uploaded file as its byte count, four here.
        assertEquals("<file 4 bytes>", sent("photo/register")["photo"])
    }
}
