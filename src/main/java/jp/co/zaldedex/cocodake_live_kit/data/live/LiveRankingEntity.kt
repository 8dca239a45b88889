package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

/** ライブリストのランキング */
data class LiveRankingEntity(
    override var status: Int,
    override var error: APIError?,
    /** ランキング一覧 */
    val items: List<LiveRankingItemEntity>
) : APIEntityInterface
