package jp.co.zaldedex.cocodake_live_kit.data.common

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

/**
 * 検証結果
 */
data class ResultEntity(
    override var status: Int,
    override var error: APIError?
) : APIEntityInterface
