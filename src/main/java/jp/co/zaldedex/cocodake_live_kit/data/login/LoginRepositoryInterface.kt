/*
 * Login contract; the outcome arrives through the completion callback, not a return value.
 */
package jp.co.zaldedex.cocodake_live_kit.data.login

interface LoginRepositoryInterface {
    abstract fun login(
        id: String, password: String, userToken: String, drmId: String,
        completion: (Result<LoginEntity>) -> Unit
    )
}
