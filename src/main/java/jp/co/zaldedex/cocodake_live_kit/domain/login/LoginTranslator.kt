/*
 * Converts a login entity into its domain Login by delegating to the constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.login

import jp.co.zaldedex.cocodake_live_kit.data.login.LoginEntity

internal class LoginTranslator {
    companion object{
        internal fun translate(entity: LoginEntity): Login {
            return Login(entity)
        }
    }
}
