/*
 * Runs the content use cases against the test server's fixed data: home banners and notice, a
 * group, the photo feed, the goods log, and the store-by sign-in. Values are checked both in the
 * parsed results and in the fields the server received.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.group

import jp.co.zaldedex.cocodake_live_kit.core.PhotoSort
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerFeed
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLog
import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice
import jp.co.zaldedex.cocodake_live_kit.domain.notice.NoticeUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoFeed
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.store_by.StoreByUseCase
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Banners, notices, groups, photos, the goods log and the store-by sign-in. */
@RunWith(RobolectricTestRunner::class)
class ContentUseCaseTest : KitTest() {

    @Test
    fun homeContentPhotosAndGoodsLog() {
        logIn()
        assertTrue(await<BannerFeed> { BannerUseCase().fetch(1, it) }.getOrThrow().items.isNotEmpty())
        assertTrue(await<Notice> { NoticeUseCase().fetch(it) }.getOrThrow().title.isNotEmpty())
        val group = await<GroupDetail> { GroupUseCase().fetch(1, it) }.getOrThrow()
        // Group 1 comes back with its name and members 101, 102 and 103, in that order.
        assertEquals("さくらノート" to listOf(101, 102, 103), group.group.groupName to group.items.map { it.userId })
        val photos = await<PhotoFeed> { PhotoUseCase().fetch(true, PhotoSort.NAME, it) }.getOrThrow().items
        assertEquals(listOf("春野はな", "秋月りん"), photos.map { it.name })
        // PhotoSort.NAME goes out as sort "2", and the names come back in the order the server
        // sorted them.
        assertEquals("2", sent("photo/feed")["sort"])
        assertEquals(listOf(1000), await<GoodsLog> { GoodsLogUseCase().fetch(true, it) }.getOrThrow().items.map { it.money })
    }

    @Test
    fun storeBySignInGoesToTheDomainOfTheLink() {
        // The store-by request goes to the host held in storeByDomain, so it is set first, as a
        // link would set it.
        SettingsRepository.storeByDomain = "store.example"
        await<Unit> { StoreByUseCase().auth("STOREBY-DEMO-TOKEN", "device-1", "Pixel", it) }.getOrThrow()

        assertEquals("store.example", server.state().requests().last().host())
        // The server keeps one sign-in record, holding the device id that was sent.
        assertEquals("device-1", server.state().storeByAuths().single()["deviceId"])
    }
}
