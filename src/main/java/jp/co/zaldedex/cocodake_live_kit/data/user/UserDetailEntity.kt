package jp.co.zaldedex.cocodake_live_kit.data.user

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

/**
 * ユーザー詳細情報
 */
data class UserDetailEntity(
    override var status: Int,
    override var error: APIError?,
    /**
     * ユーザー詳細
     */
    val user: UserEntity,
) : APIEntityInterface
