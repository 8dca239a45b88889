/*
 * Searches by keyword against the test server and checks the matching users and groups, the fields
 * sent, and the pick-up feed.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.search

import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchUseCaseTest : KitTest() {

    @Test
    fun searchByKeywordAndPickUp() {
        logIn()
        val search = SearchUseCase()
        val found = await<SearchFeed> { search.fetchSearchFeed(true, 1, "春野", it) }.getOrThrow().items
        assertEquals(listOf(101), found.map { it.profile!!.userId })
        // The keyword and page "1" are sent as given.
        assertEquals("春野" to "1", sent("search/feed").let { it["keyword"] to it["page"] })
        val groups = await<SearchFeed> { search.fetchSearchFeed(true, 1, "さくら", it) }.getOrThrow().items
        // The second keyword matches group 1's name, so a group result comes back.
        assertTrue(groups.any { it.group?.id == 1 })
        assertEquals(listOf(101), await<PickUpFeed> { search.fetchPickUpFeed(1, it) }.getOrThrow().items.map { it.userId }.take(1))
    }
}
