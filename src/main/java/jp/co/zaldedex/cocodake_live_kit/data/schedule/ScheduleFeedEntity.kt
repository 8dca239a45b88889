/*
 * Holds a schedule-feed API response: status and nullable error, plus a list of ScheduleItemEntity
 * items.
 */
package jp.co.zaldedex.cocodake_live_kit.data.schedule

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class ScheduleFeedEntity(
  override var status: Int,
  override var error: APIError?,
  val items: List<ScheduleItemEntity>
) : APIEntityInterface
