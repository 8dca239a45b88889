/*
 * Carries one live feed API response: the status and error required by APIEntityInterface, plus
 * its live items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class LiveFeedEntity(
    override var status: Int,
    override var error: APIError?,
    val items: List<LiveItemEntity>
) : APIEntityInterface
