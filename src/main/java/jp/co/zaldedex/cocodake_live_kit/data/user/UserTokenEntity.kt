package jp.co.zaldedex.cocodake_live_kit.data.user

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

/**
 * UserTokenEntity
 */
data class UserTokenEntity(
    override var status: Int,
    override var error: APIError?,
    val id: Int
): APIEntityInterface
