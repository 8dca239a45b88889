/*
 * Holds an edit-schedule API response: the status and nullable error of APIEntityInterface, plus a
 * share URL.
 */
package jp.co.zaldedex.cocodake_live_kit.data.schedule

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class EditScheduleEntity(
  override var status: Int,
  override var error: APIError?,
  val shareUrl: String
) : APIEntityInterface
