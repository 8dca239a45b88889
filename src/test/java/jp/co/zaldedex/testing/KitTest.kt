package jp.co.zaldedex.testing

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.domain.login.Login
import jp.co.zaldedex.cocodake_live_kit.domain.login.LoginUseCase

/** BackendTest with a logged-in demo account, for tests of the kit's use cases. */
abstract class KitTest : BackendTest() {
    /** Logs in through the kit's LoginUseCase and returns the user id. */
    protected fun logIn(email: String = "demo@example.com", password: String = "demo1234"): Int {
        await<Login> { LoginUseCase().login(email, password, "", "", it) }.getOrThrow()
        return AccessToken.current!!.userId
    }

    /** The fields of the last request the server got on [route]. */
    protected fun sent(route: String): Map<String, String> = server.state().requests().last { it.route() == route }.fields()
}
