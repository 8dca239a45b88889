/*
 * Runs a multi-step sign-up in which sendEmail, sendCode and signUp each delegate to doSignUp,
 * which passes whichever fields are set to the sign-up repository. A loadInProgress flag drops any
 * new request while one is pending, so each call must wait for the previous completion. When the
 * result has both an access token and a user, doSignUp stores them in AccessToken's shared state
 * and registers the device. sendEmail and sendCode reduce the result to Unit, while signUp returns
 * the SignUp itself.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.sign_up

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.data.sign_up.SignUpRepository
import jp.co.zaldedex.cocodake_live_kit.data.user.UserRepository
import jp.co.zaldedex.cocodake_live_kit.domain.common.AccessTokenData

class SignUpUseCase : SignUpUseCaseInterface {

    /**
     * Set before each repository call and cleared first in its callback.
     */
    private var loadInProgress = false

    private val signUpRepository = SignUpRepository()
    private val userRepository = UserRepository()

    override fun sendEmail(
        email: String,
        completion: (Result<Unit>) -> Unit
    ) {
        doSignUp(email = email) {
            replaceCompletion(it, completion)
        }
    }

    override fun sendCode(
        email: String,
        code: String,
        completion: (Result<Unit>) -> Unit
    ) {
        doSignUp(email = email, code = code) {
            replaceCompletion(it, completion)
        }
    }

    override fun signUp(
        email: String,
        password: String?,
        confirmationPassword: String?,
        name: String?,
        userToken: String,
        drmId: String,
        completion: (Result<SignUp>) -> Unit
    ) {
        doSignUp(
            email = email,
            password = password,
            confirmationPassword = confirmationPassword,
            name = name,
            userToken = userToken,
            drmId = drmId,
            completion = completion)
    }

    private fun doSignUp(
        email: String,
        code: String? = null,
        password: String? = null,
        confirmationPassword: String? = null,
        name: String? = null,
        userToken: String? = null,
        drmId: String? = null,
        completion: (Result<SignUp>) -> Unit
    ) {
        // A call made while a request is pending returns here without ever invoking its
        // completion.
        if (loadInProgress) return
        loadInProgress = true
        signUpRepository.signUp(
            email = email,
            code = code,
            password = password,
            confirmationPassword = confirmationPassword,
            name = name,
            userToken = userToken,
            drmId = drmId,
        ) { result ->
            loadInProgress = false
            if (result.isSuccess) {
                val up = SignUpTranslator.translate(result.getOrThrow())
                // A success missing either the token or the user still completes with success, but
                // it leaves AccessToken untouched and registers no device.
                if (up.accessToken != null && up.user != null) {
                    AccessToken.current = AccessTokenData(
                        authenticationToken = up.accessToken,
                        userId = up.user.profile.userId
                    )
                    AccessToken.currentUser = up.user
                    AccessToken.currentProfile = up.user.profile
                    // A null user token is stored as an empty string.
                    AccessToken.userToken = up.userToken ?: ""
                    // The registration result is ignored, and completion runs right after this
                    // call without waiting for it.
                    userRepository.registerDevice(
                        token = up.accessToken,
                        deviceToken = SettingsRepository.deviceToken
                    ){}
                }
                completion(Result.success(up))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * Keeps only whether a sign-up result succeeded, and on failure it forwards the same
     * exception.
     */
    private fun replaceCompletion(
        result: Result<*>,
        completion: (Result<Unit>) -> Unit
    ) {
        if (result.isSuccess) {
            completion(Result.success(Unit))
        } else {
            completion(Result.failure(result.exceptionOrNull()!!))
        }
    }
}
