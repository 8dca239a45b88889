/*
 * Checks point spending, paged point history, and store purchases against the test server, where a
 * logged-in fan starts with 5000 points. Each spend is checked in the returned balance and in the
 * balance and lists the server keeps on the account.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.SubscriptionResultStatus
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.AmountFeed
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.Consumable
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.Subscription
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointAndPurchaseTest : KitTest() {

    @Test
    fun aTicketAndAnArchiveAreBoughtWithPoints() {
        val me = logIn()
        val point = PointUseCase()
        val booked = await<BookingLive> { point.bookingLive(3, it) }.getOrThrow()
        // The reply carries the balance after the ticket: 5000 − 1200 = 3800, the same figure the
        // server holds.
        assertEquals(5000 - 1200, booked.point)
        assertEquals(3800, server.state().points(me))
        assertTrue(3 in server.state().account(me).reservations())

        val video = await<BuyVideo> { point.buyVideo(1009, it) }.getOrThrow()
        // After the ticket the archive takes 300 more: 3800 − 300 = 3500.
        assertEquals(3500, video.point)
        assertTrue(1009 in server.state().account(me).purchasedLives())
        // The idol-side history has one entry, whose total equals that 3500.
        assertEquals(3500, await<PointHistoryIdol> { point.fetchPointFeedIdol(it) }.getOrThrow().items.single().totalPoint)
    }

    @Test
    fun thePointHistoryAsksForTheNextPage() {
        logIn()
        val point = PointUseCase()
        assertTrue(await<PointHistoryFan> { point.fetchPointFeedForFan(true, it) }.getOrThrow().items.isNotEmpty())
        // A first-page fetch sends page "1", the next fetch page "2", and another first-page fetch
        // starts again at "1".
        assertEquals("1", sent("point/feedfan")["page"])
        await<PointHistoryFan> { point.fetchPointFeedForFan(false, it) }
        assertEquals("2", sent("point/feedfan")["page"])
        await<PointHistoryFan> { point.fetchPointFeedForFan(true, it) }
        assertEquals("1", sent("point/feedfan")["page"])
    }

    @Test
    fun amountsAndReceipts() {
        val me = logIn()
        val purchase = PurchaseUseCase()
        val amounts = await<AmountFeed> { purchase.fetchAmountFeed(Constants.SettlementWay.ANDROID_INAPP_PURCHASE, it) }.getOrThrow()
        assertTrue("point_500" in amounts.items.map { it.productId })

        val bought = await<Consumable> { purchase.consumable("point_500", "receipt-1", it) }.getOrThrow()
        // The 500 product adds 550 points: 5000 + 550 = 5550 in total.
        assertEquals(550 to 5550, bought.point to bought.totalPoint)
        await<Subscription> { purchase.subscription("premium_monthly", SubscriptionResultStatus.MANUAL, "receipt-2", it) }.getOrThrow()
        // The server keeps both receipts in the order they were sent.
        assertEquals(listOf("receipt-1", "receipt-2"), server.state().receipts().map { it["transactionReceipt"] })
        assertTrue(server.state().account(me).subscribed())
    }
}
