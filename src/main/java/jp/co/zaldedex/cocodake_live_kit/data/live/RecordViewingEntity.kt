/*
 * Response entity for fetchSocketData, holding a list of RecordViewingItemEntity with the status
 * and nullable error that APIEntityInterface demands.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class RecordViewingEntity(
    override var status: Int,
    override var error: APIError?,
    val items: List<RecordViewingItemEntity>
) : APIEntityInterface
