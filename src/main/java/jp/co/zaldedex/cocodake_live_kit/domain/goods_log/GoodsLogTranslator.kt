/*
 * Converts a fetched goods log entity into the domain GoodsLog; callable only within this module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.goods_log

import jp.co.zaldedex.cocodake_live_kit.data.goods_log.GoodsLogEntity

class GoodsLogTranslator {
    companion object {
        internal fun translate(entity: GoodsLogEntity) : GoodsLog {
            return GoodsLog(entity = entity)
        }
    }
}
