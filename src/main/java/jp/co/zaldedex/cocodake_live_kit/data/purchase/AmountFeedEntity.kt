/*
 * Holds the purchase amount list reply: the shared status and nullable error fields, plus a
 * mutable list of amount items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.purchase

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class AmountFeedEntity(
    override var status: Int,
    override var error: APIError?,
    val items: MutableList<AmountItemEntity>
) :
    APIEntityInterface
