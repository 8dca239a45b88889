/*
 * Wraps a SignUpEntity by copying its two tokens and converting its optional user into a User,
 * leaving each null when the entity's is.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.sign_up

import jp.co.zaldedex.cocodake_live_kit.data.sign_up.SignUpEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.User

class SignUp(entity: SignUpEntity) {
    val accessToken: String? = entity.accessToken
    val userToken: String? = entity.userToken
    val user: User? = entity.user?.let { User(it) }
}
