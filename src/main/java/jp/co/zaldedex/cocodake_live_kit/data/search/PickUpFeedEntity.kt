/*
 * Holds the pick-up feed response: the status and optional error that the shared API entity
 * contract requires, plus the returned user profiles.
 */
package jp.co.zaldedex.cocodake_live_kit.data.search

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class PickUpFeedEntity(override var status: Int,
                            override var error: APIError?,
                            val items: List<ProfileEntity> // ユーザ情報
) : APIEntityInterface
