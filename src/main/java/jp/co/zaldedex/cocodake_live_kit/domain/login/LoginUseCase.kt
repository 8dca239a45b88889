/*
 * Runs a login request through the repository and, on success, converts the response and stores
 * its token, user and profile in the shared AccessToken state. It then starts device registration
 * and hands the Login back through the completion. A failed request is passed straight to the
 * completion and leaves AccessToken unchanged.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.login

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.data.login.LoginRepository
import jp.co.zaldedex.cocodake_live_kit.data.user.UserRepository
import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData

internal class LoginUseCase : LoginUseCaseInterface {
    private val loginRepository = LoginRepository()
    private val userRepository = UserRepository()
    private var loadInProgress = false

    override fun login(
        id: String,
        password: String,
        userToken: String,
        drmId: String,
        completion: (Result<Login>) -> Unit
    ) {
        // While a login is pending, a further call returns at once and its completion is never
        // invoked.
        if (loadInProgress) { return }
        loadInProgress = true

        loginRepository.login(
            id,
            password,
            userToken,
            drmId
        ) {
            // The flag is cleared before the result is inspected, so both the success and failure
            // paths allow the next login.
            loadInProgress = false

            val result = it.getOrElse { error ->
                completion(Result.failure(error))
                return@login
            }

            val login = LoginTranslator.translate(result)

            // The session state is written before the completion runs, so code reacting to success
            // already sees the new token and user.
            AccessToken.current = AccessTokenData(
                login.accessToken,
                login.user.profile.userId
            )
            AccessToken.currentUser = login.user
            AccessToken.currentProfile = login.user.profile
            AccessToken.userToken = login.userToken.orEmpty()
            // The registration result is ignored, and the completion does not wait for it to
            // finish.
            userRepository.registerDevice(
                login.accessToken,
                SettingsRepository.deviceToken
            ) {}
            completion(Result.success(login))
        }
    }
}
