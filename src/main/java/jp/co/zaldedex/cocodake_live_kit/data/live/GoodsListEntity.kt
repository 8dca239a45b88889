/*
 * Response model that wraps the status, an optional error and a list of goods items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class GoodsListEntity(

    override var status: Int,
    override var error: APIError?,

    val items: List<GoodsListItemEntity>

) : APIEntityInterface
