/*
 * Pairs a raw json string with a Double timeStamp; this class leaves the string unparsed.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

data class RecordViewingItemEntity(
    val json: String,
    val timeStamp: Double
)
