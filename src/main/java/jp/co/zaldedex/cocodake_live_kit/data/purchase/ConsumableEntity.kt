/*
 * Holds the reply to a consumable purchase: the shared status and nullable error from
 * APIEntityInterface, then the point and totalPoint integers.
 */
package jp.co.zaldedex.cocodake_live_kit.data.purchase

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class ConsumableEntity(
    /**
     * --------------------
     * ここに設定したフィールド名が、自動でGSONレスポンスと結びつけられます
     * public の指定は不用です
     * --------------------
     */
    override var status: Int,
    override var error: APIError?,

    val point: Int,
    val totalPoint: Int
) : APIEntityInterface
