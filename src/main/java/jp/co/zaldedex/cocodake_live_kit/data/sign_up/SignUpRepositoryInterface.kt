/*
 * Contract for registering by email, with the other fields optional and the outcome passed to a
 * callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.sign_up

interface SignUpRepositoryInterface {

    fun signUp(
        email: String,
        code: String?,
        password: String?,
        confirmationPassword: String?,
        name: String?,
        userToken: String?,
        drmId: String?,
        completion: (Result<SignUpEntity>) -> Unit
    )
}
