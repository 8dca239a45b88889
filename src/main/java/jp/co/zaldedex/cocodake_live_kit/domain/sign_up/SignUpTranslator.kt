/*
 * Converts a SignUpEntity into a SignUp through a companion function that doSignUp calls on each
 * successful response.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.sign_up

import jp.co.zaldedex.cocodake_live_kit.data.sign_up.SignUpEntity

class SignUpTranslator {

    companion object {
        internal fun translate(entity: SignUpEntity): SignUp {
            return SignUp(entity)
        }
    }
}
