/*
 * Converts a present-list entity into its domain form by delegating to the PresentList
 * constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.PresentListEntity

internal class PresentListTranslator {
    companion object{
        internal fun translate(entity: PresentListEntity): PresentList {
            return PresentList(entity)
        }
    }
}
