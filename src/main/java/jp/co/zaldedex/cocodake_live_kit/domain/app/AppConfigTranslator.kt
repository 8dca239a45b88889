/*
 * Turns an AppConfigEntity into an AppConfig by calling its constructor, which does all the
 * mapping.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.app

import jp.co.zaldedex.cocodake_live_kit.data.app.AppConfigEntity

class AppConfigTranslator {
    companion object {
        internal fun translate(entity: AppConfigEntity): AppConfig {
            return AppConfig(entity)
        }
    }
}
