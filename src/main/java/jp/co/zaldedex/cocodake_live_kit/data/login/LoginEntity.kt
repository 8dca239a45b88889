/*
 * Login response: the shared status and error fields, plus an access token, an optional user token
 * and the user record.
 */
package jp.co.zaldedex.cocodake_live_kit.data.login

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.user.UserEntity

data class LoginEntity(
    override var status: Int,
    override var error: APIError?,
    val accessToken :String,
    val userToken: String?,
    val user: UserEntity
): APIEntityInterface
