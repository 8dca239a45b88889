/*
 * Maps every entity item to an Inquiry, keeping the entity's order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.inquiry

import jp.co.zaldedex.cocodake_live_kit.data.inquiry.InquiryListEntity

class InquiryList(entity: InquiryListEntity) {
    val items: List<Inquiry> = entity.items.map { Inquiry(it) }
}
