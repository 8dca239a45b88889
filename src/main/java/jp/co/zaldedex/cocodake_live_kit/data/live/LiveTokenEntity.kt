/*
 * Carries the agoraToken string that fetchToken delivers, next to the status and nullable error
 * fields required by APIEntityInterface.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class LiveTokenEntity(override var status: Int,
                           override var error: APIError?,
                           val agoraToken: String) : APIEntityInterface
