/*
 * Converts an EditProfileEntity into EditProfile through a module-internal companion function,
 * with no translator instance needed.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.EditProfileEntity

class EditProfileTranslator {
    companion object {
        internal fun translate(entity: EditProfileEntity): EditProfile {
            return EditProfile(entity)
        }
    }
}
