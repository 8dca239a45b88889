/*
 * Converts a viewing-record entity into its domain form by delegating to the RecordViewing
 * constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.RecordViewingEntity

internal class RecordViewingTranslator {
    companion object{
        internal fun translate(entity: RecordViewingEntity): RecordViewing {
            return RecordViewing(entity)
        }
    }
}
