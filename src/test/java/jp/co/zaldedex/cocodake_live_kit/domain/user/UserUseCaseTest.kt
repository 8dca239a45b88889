package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.core.FunctionType
import jp.co.zaldedex.testing.KitTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserUseCaseTest : KitTest() {

    @Test
    fun ownerDataAddressAndProfile() {
        val me = logIn()
        val user = UserUseCase()
        assertEquals(5000, await<UserDetail> { user.fetchOwnerData(it) }.getOrThrow().user.point)
        assertEquals("春野はな", await<UserDetail> { user.fetchUserDetail(101, it) }.getOrThrow().user.profile.name)

        await<Unit> { user.editAddress("太郎", "山田", "1000001", "東京都", "千代田区千代田", "", "0312345678", it) }.getOrThrow()
        assertEquals("1000001", server.state().account(me).address()["postalCode"])
        assertEquals("山田", await<Address> { user.fetchAddress(it) }.getOrThrow().lastName)

        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val edited = await<EditProfile> { user.editProfile("新しい名前", null, null, photo, it) }.getOrThrow()
        assertEquals("新しい名前", edited.profile.name)
        assertEquals("<file 3 bytes>", sent("profile/edit")["photo"])
        await<EditProfile> { user.deleteProfileImage(7, it) }.getOrThrow()
        assertEquals("7", sent("profile/edit")["deleteId"])
    }

    @Test
    fun passwordMailReportDeviceAndWithdrawal() {
        val me = logIn()
        val user = UserUseCase()
        await<Unit> { user.editPassword("demo1234", "newpass99", "newpass99", it) }.getOrThrow()
        logIn(password = "newpass99")

        await<Unit> { user.editMailAddress("moved@example.com", null, it) }.getOrThrow()
        val code = server.state().mailCode("moved@example.com")
        await<Unit> { user.editMailAddress("moved@example.com", code, it) }.getOrThrow()
        assertEquals("moved@example.com", server.state().account(me).email())

        await<Unit> { user.reportUser(FunctionType.YELL, 1, 2, 3, it) }.getOrThrow()
        assertEquals("3", server.state().reports().last()["reportTypeId"])
        await<Unit> { user.registerDevice("device-token-1", it) }.getOrThrow()
        assertTrue("device-token-1" in server.state().account(me).deviceTokens())

        await<Unit> { user.deleteAccount(it) }.getOrThrow()
        assertTrue(server.state().account(me).withdrawn())
    }

    @Test
    fun resetPasswordWithTheMailedCodeLogsIn() {
        val user = UserUseCase()
        await<ResetPassword> { user.resetPassword("fan2@example.com", null, null, null, it) }.getOrThrow()
        val code = server.state().mailCode("fan2@example.com")
        await<ResetPassword> { user.resetPassword("fan2@example.com", code, null, null, it) }.getOrThrow()
        val done = await<ResetPassword> { user.resetPassword("fan2@example.com", null, "reset1234", "reset1234", it) }.getOrThrow()

        assertEquals(2, logIn("fan2@example.com", "reset1234"))
        assertTrue(done.accessToken == null || done.profile!!.userId == 2)
    }
}
