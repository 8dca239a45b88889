/*
 * Converts a ranking entity into a LiveRanking by handing it straight to the LiveRanking
 * constructor.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.LiveRankingEntity

class LiveRankingTranslator {

    companion object {
        internal fun translate(entity: LiveRankingEntity): LiveRanking {
            return LiveRanking(entity)
        }
    }

}
