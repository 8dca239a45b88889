/*
 * Looks up a postal code through the use case and checks the parsed reply and the zipcode field
 * sent, with no login first.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.postal_code

import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostcodeUseCaseTest : KitTest() {

    @Test
    fun thePostalCodeLookupParsesAnAddress() {
        val address = await<PostcodeAddress> { PostcodeUseCase().fetch("1000001", it) }.getOrThrow()

        // The reply's code and the parsed address fields come from the server's fixed data for
        // this code.
        assertEquals(200, address.code)
        assertEquals("東京都" to "東京都千代田区千代田", address.data.pref to address.data.fullAddress)
        assertEquals("1000001", server.state().requests().last().fields()["zipcode"])
    }
}
