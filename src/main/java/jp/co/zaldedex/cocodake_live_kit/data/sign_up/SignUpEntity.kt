/*
 * Sign-up response: the status and error from APIEntityInterface, plus two tokens and a user, each
 * of which may be absent.
 */
package jp.co.zaldedex.cocodake_live_kit.data.sign_up

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.user.UserEntity

data class SignUpEntity (
    override var status: Int,
    override var error: APIError?,
    val accessToken: String?,
    val userToken : String?,
    val user : UserEntity?
) : APIEntityInterface
