/*
 * Maps an AddressEntity to its domain Address; translate is internal, so it is only callable
 * inside this module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.data.user.AddressEntity

class AddressTranslator {
    companion object {
        internal fun translate(entity: AddressEntity): Address {
            return Address(entity)
        }
    }
}
