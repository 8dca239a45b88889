/*
 * Converts a postcode response entity into the domain PostcodeAddress; internal, so it is visible
 * only within its module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.postal_code

import jp.co.zaldedex.cocodake_live_kit.data.postal_code.PostcodeAddressEntity

class PostcodeAddressTranslator {
    companion object {
        internal fun translate(entity: PostcodeAddressEntity) : PostcodeAddress {
            return PostcodeAddress(entity)
        }
    }
}
