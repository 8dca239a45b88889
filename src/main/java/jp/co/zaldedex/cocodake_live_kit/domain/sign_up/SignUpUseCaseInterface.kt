/*
 * Declares the three sign-up steps: sending an email, sending a code for that email, and the final
 * sign-up that yields a SignUp. Each step reports through a completion callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.sign_up

interface SignUpUseCaseInterface {
    fun sendEmail(
        email: String,
        completion: (Result<Unit>) -> Unit
    )

    fun sendCode(
        email: String,
        code: String,
        completion: (Result<Unit>) -> Unit
    )

    fun signUp(
        email: String,
        password: String?,
        confirmationPassword: String?,
        name: String?,
        userToken: String,
        drmId: String,
        completion: (Result<SignUp>) -> Unit
    )
}
