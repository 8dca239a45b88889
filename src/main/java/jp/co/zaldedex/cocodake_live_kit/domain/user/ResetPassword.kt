/*
 * Password-reset result holding an optional access token, plus a profile that is converted only
 * when the entity provides one.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.ResetPasswordEntity

class ResetPassword(entity: ResetPasswordEntity) {
    val accessToken: String? = entity.accessToken
    val profile: Profile? = if(entity.profile == null) null else Profile(entity.profile)
}
