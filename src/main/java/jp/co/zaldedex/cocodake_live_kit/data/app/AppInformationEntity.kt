/*
 * Response body of the app/status request. appStatus, message and storeUrl are nullable, so a
 * reply may leave any of them out.
 */
package jp.co.zaldedex.cocodake_live_kit.data.app

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class AppInformationEntity (override var status: Int,
                   override var error: APIError?,
                   val appStatus: Int?,
                   val message: String?,
                   val storeUrl: String?
): APIEntityInterface
