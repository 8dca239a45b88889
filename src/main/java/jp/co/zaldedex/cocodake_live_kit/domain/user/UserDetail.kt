/*
 * Wraps the User converted from the entity's user field.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.UserDetailEntity

class UserDetail(entity: UserDetailEntity) {
    val user = User(entity.user)
}
