/*
 * Response body of the app/config request: the status and error required by APIEntityInterface,
 * plus viewingPoint, a category list and a basis-time list.
 */
package jp.co.zaldedex.cocodake_live_kit.data.app

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.common.BasisTimeEntity
import jp.co.zaldedex.cocodake_live_kit.data.common.CategoryEntity

data class AppConfigEntity (override var status: Int,
                       override var error: APIError?,
                       val viewingPoint: Int,
                       val categories: List<CategoryEntity>,
                       val basisTimes: List<BasisTimeEntity>
): APIEntityInterface
