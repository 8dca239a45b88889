/*
 * Checks follows and blocks on both sides: the use-case calls, the lists the server keeps on the
 * account, and the feeds read back. The follow test also logs in as a second fan to see the same
 * follow from the followed side.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follow

import jp.co.zaldedex.cocodake_live_kit.domain.block.BlockFeed
import jp.co.zaldedex.cocodake_live_kit.domain.block.BlockUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.follower.FollowerFeed
import jp.co.zaldedex.cocodake_live_kit.domain.follower.FollowerUseCase
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowAndBlockTest : KitTest() {

    @Test
    fun followShowsInTheFeedAndTheFollowerFeed() {
        val me = logIn()
        val follow = FollowUseCase()
        await<Unit> { follow.edit(2, true, it) }.getOrThrow()
        // false unfollows user 104, so only the follow of 2 adds to the list.
        await<Unit> { follow.edit(104, false, it) }.getOrThrow()

        // The account's list keeps order: the 101 already held, then the 2 just added.
        assertEquals(listOf(101, 2), server.state().account(me).follows())
        // The feed lists the same follows newest first, the reverse of the stored order.
        assertEquals(listOf(2, 101), await<FollowFeed> { follow.fetch(true, it) }.getOrThrow().items.map { it.profile.userId })
        // Past the last page, more pages stay empty rather than starting over.
        repeat(2) { assertEquals(emptyList<Int>(), await<FollowFeed> { follow.fetch(false, it) }.getOrThrow().items.map { it.profile.userId }) }

        // Logs in as the second fan; the follower feed must hold exactly the first user.
        logIn("fan2@example.com", "fan2pass")
        assertEquals(listOf(me), await<FollowerFeed> { FollowerUseCase().fetch(true, it) }.getOrThrow().items.map { it.profile.userId })
    }

    @Test
    fun blockAndUnblock() {
        val me = logIn()
        val block = BlockUseCase()
        // true blocks user 2 and false lifts it, and the account's block list follows each call.
        await<Unit> { block.edit(2, true, it) }.getOrThrow()
        assertEquals(listOf(2), server.state().account(me).blocks())
        assertEquals(listOf(2), await<BlockFeed> { block.fetch(it) }.getOrThrow().items.map { it.profile.userId })

        await<Unit> { block.edit(2, false, it) }.getOrThrow()
        assertEquals(emptyList<Int>(), server.state().account(me).blocks())
    }
}
