/*
 * Converts a UserDetailEntity into UserDetail through a module-internal companion function, with
 * no translator instance needed.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.UserDetailEntity

class UserDetailTranslator {
    companion object {
        internal fun translate(entity: UserDetailEntity): UserDetail {
            return UserDetail(entity)
        }
    }
}
