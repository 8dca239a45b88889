/*
 * Static entry point that builds a GoodsList from its entity by delegating to the constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.GoodsListEntity

internal class GoodsListTranslator {
    companion object {
        internal fun translate(entity: GoodsListEntity): GoodsList {
            return GoodsList(entity)
        }
    }
}
