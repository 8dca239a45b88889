package jp.co.zaldedex.cocodake_live_kit.domain.sign_up

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.domain.login.Login
import jp.co.zaldedex.cocodake_live_kit.domain.login.LoginUseCase
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpAndLoginTest : KitTest() {

    @Test
    fun signUpWithTheMailedCodeThenLogIn() {
        val mail = "new@example.com"
        val signUp = SignUpUseCase()
        await<Unit> { signUp.sendEmail(mail, it) }.getOrThrow()
        await<Unit> { signUp.sendCode(mail, server.state().mailCode(mail), it) }.getOrThrow()
        val up = await<SignUp> { signUp.signUp(mail, "secret123", "secret123", "新人", "ut", "drm", it) }.getOrThrow()

        val id = server.state().userId(mail)!!
        assertEquals(id, up.user!!.profile.userId)
        assertEquals(AccessToken.current!!.authenticationToken, up.accessToken)
        assertEquals("新人", server.state().account(id).name())

        AccessToken.current = null
        val login = await<Login> { LoginUseCase().login(mail, "secret123", "ut", "drm", it) }.getOrThrow()
        assertEquals(id, login.user.profile.userId)
        assertEquals(login.accessToken, AccessToken.current!!.authenticationToken)
        waitUntil { server.state().requests().any { it.route() == "device/register" && it.fields()["accessToken"] == login.accessToken } }
    }
}
