/*
 * One fan point history entry, in which the point and the expiration date may be absent.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

data class PointHistoryFanItemEntity(
        val time: String,
        val title: String,
        val point: Int?,
        val expirationDate: String?
)
