/*
 * Holds a login result; the nested user is converted from the entity's user when constructed.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.login

import jp.co.zaldedex.cocodake_live_kit.data.login.LoginEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.User

internal class Login (entity: LoginEntity) {
    var accessToken: String = entity.accessToken
    var userToken: String? = entity.userToken
    var user: User = User(entity.user)
}
