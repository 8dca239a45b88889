/*
 * Module-internal factory that turns a BuyVideoEntity into BuyVideo through its internal
 * constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.data.point.BuyVideoEntity

class BuyVideoTranslator {
    companion object {
        internal fun translate(entity: BuyVideoEntity): BuyVideo {
            return BuyVideo(entity)
        }
    }
}
