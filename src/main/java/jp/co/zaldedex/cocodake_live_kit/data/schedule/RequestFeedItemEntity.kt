/*
 * One request-feed row: an integer count paired with a time string.
 */
package jp.co.zaldedex.cocodake_live_kit.data.schedule

data class RequestFeedItemEntity(
  val count: Int,
  val time: String
)
