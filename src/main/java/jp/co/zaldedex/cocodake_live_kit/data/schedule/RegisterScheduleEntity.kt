/*
 * Holds a register-schedule API response: status and error, plus an integer manageId and a share
 * URL.
 */
package jp.co.zaldedex.cocodake_live_kit.data.schedule

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class RegisterScheduleEntity(
  override var status: Int,
  override var error: APIError?,
  val manageId: Int,
  val shareUrl: String
) : APIEntityInterface
