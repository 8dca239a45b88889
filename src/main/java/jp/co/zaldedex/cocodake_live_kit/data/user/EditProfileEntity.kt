/*
 * Wraps a ProfileEntity together with the status and error fields required by APIEntityInterface.
 */
package jp.co.zaldedex.cocodake_live_kit.data.user

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class EditProfileEntity (
    override var status: Int,
    override var error: APIError?,
    val profile: ProfileEntity
) : APIEntityInterface
