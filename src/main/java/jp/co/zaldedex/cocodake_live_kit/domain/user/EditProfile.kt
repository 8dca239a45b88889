/*
 * Wraps the Profile converted from the entity's profile field.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.EditProfileEntity

class EditProfile(entity: EditProfileEntity) {
    val profile = Profile(entity.profile)
}
