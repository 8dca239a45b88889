/*
 * One idol point feed entry, pairing a time string with a total.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

data class PointHistoryIdolItemEntity(
        val time: String,
        val totalPoint: Int
)
