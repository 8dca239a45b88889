/*
 * API response for one group's detail: the status and error fields required by APIEntityInterface,
 * plus the group and its member profiles.
 */
package jp.co.zaldedex.cocodake_live_kit.data.group

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class GroupDetailEntity (
    override var status: Int,
    override var error: APIError?,
    val group: GroupEntity,
    val items: List<ProfileEntity>
) : APIEntityInterface
