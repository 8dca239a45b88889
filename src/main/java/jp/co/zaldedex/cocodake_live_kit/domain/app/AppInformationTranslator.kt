/*
 * Turns an AppInformationEntity into an AppInformation by calling its constructor; no other
 * conversion happens here.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.app

import jp.co.zaldedex.cocodake_live_kit.data.app.AppInformationEntity

class AppInformationTranslator {
    companion object {
        internal fun translate(entity: AppInformationEntity): AppInformation {
            return AppInformation(entity)
        }
    }
}
