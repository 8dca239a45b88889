/*
 * Wraps one InquiryEntity as a read-only domain value, converting the entity's raw type value into
 * an InquiryType.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.inquiry

import jp.co.zaldedex.cocodake_live_kit.core.InquiryType
import jp.co.zaldedex.cocodake_live_kit.data.inquiry.InquiryEntity

class Inquiry(entity: InquiryEntity) {
    val id: Int = entity.id
    val type: InquiryType = InquiryType.rawValueOf(entity.type)
    val name: String = entity.name
}
