package jp.co.zaldedex.cocodake_live_kit.data.user

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

/**
 * パスワードリセット完了情報
 */
data class ResetPasswordEntity(
    override var status: Int,
    override var error: APIError?,
    /**
     * アクセストークン
     */
    val accessToken: String?,
    /**
     * プロファイル
     */
    val profile: ProfileEntity?,
) : APIEntityInterface
