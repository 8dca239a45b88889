/*
 * Contract for a login call that delivers a Login or an error via its completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.login

internal interface LoginUseCaseInterface {
    fun login(
        id: String,
        password: String,
        userToken: String,
        drmId: String,
        completion: (result: Result<Login>) -> Unit
    )
}
