/*
 * Static entry point that turns a fetched InquiryListEntity into an InquiryList; InquiryUseCase
 * calls it.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.inquiry

import jp.co.zaldedex.cocodake_live_kit.data.inquiry.InquiryListEntity

internal class InquiryListTranslator {
    companion object {
        internal fun translate(entity: InquiryListEntity): InquiryList {
            return InquiryList(entity)
        }
    }
}
