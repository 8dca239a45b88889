/*
 * Calls the app-level use cases against the test server: the status check, the config load and how
 * a failed reply reaches the caller. await runs a call that reports through a callback and returns
 * its result, from which getOrThrow takes the value and exceptionOrNull the failure.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.app

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData
import jp.co.zaldedex.cocodake_live_kit.domain.notice.NoticeUseCase
import jp.co.zaldedex.testing.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUseCaseTest : BackendTest() {

    @Test
    fun fetchStatusReadsTheAppStatus() {
        val information = await<AppInformation> { AppUseCase().fetchStatus(it) }.getOrThrow()

        // The server's default status carries no app status, so nothing blocks the app.
        assertNull(information.appStatus)
        val request = server.state().requests().last()
        assertEquals("app/status", request.route())
        // Sent with Basic authorization, since this test logs no one in.
        assertTrue(request.authorization().startsWith("Basic "))
    }

    @Test
    fun fetchConfigStoresCategoriesAndConfig() {
        val config = await<AppConfig> { AppUseCase().fetchConfig(it) }.getOrThrow()

        assertTrue(config.categories.isNotEmpty())
        // The config load also stores the categories in SettingsRepository and the whole config on
        // AccessToken.
        assertEquals(config.categories, SettingsRepository.categories)
        assertEquals(config, AccessToken.currentAppConfig)
    }

    @Test
    fun aFailureReplyReachesTheCallerAsItsAPIError() {
        // A made-up token for user 1, which the server rejects.
        AccessToken.current = AccessTokenData("not-a-token", 1)

        // The notice call is used only to get a rejected reply; the cast fails unless the failure
        // is an APIError.
        val error = await<Any> { NoticeUseCase().fetch(it) }.exceptionOrNull() as APIError

        // The server's error code and message come through unchanged.
        assertEquals(4, error.code)
        assertTrue(error.message.isNotEmpty())
    }
}
