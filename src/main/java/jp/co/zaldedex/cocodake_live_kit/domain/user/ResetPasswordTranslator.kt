/*
 * Converts a ResetPasswordEntity into ResetPassword through a module-internal companion function,
 * with no translator instance needed.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.ResetPasswordEntity

class ResetPasswordTranslator {
    companion object {
        internal fun translate(entity: ResetPasswordEntity): ResetPassword {
            return ResetPassword(entity)
        }
    }
}
