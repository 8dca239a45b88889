/*
 * One inquiry item with its id, a numeric type and a name.
 */
package jp.co.zaldedex.cocodake_live_kit.data.inquiry

data class InquiryEntity (
    val id: Int,
    val type: Int,
    val name: String
)
