package jp.co.zaldedex.cocodake_live_kit.domain.yell

import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YellUseCaseTest : KitTest() {

    @Test
    fun postReadAndDeleteAYell() {
        val me = logIn()
        val yell = YellUseCase()
        await<Unit> { yell.edit(1009, "また見たいです", it) }.getOrThrow()
        assertEquals("また見たいです", server.state().yells().last { it["userId"] == "$me" }["comment"])
        val feed = await<YellFeed> { yell.fetch(9, it) }.getOrThrow().items
        assertEquals(listOf(me, 2), feed.map { it.profile.userId })

        await<Unit> { yell.delete(1009, it) }.getOrThrow()
        assertEquals(listOf("2"), server.state().yells().filter { it["liveId"] == "1009" }.map { it["userId"] })
    }
}
