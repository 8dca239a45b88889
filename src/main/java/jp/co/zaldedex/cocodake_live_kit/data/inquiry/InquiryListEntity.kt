/*
 * API response for the inquiry list: status and error from APIEntityInterface, plus the list of
 * inquiries.
 */
package jp.co.zaldedex.cocodake_live_kit.data.inquiry

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class InquiryListEntity (
    override var status: Int,
    override var error: APIError?,
    val items: List<InquiryEntity>
) : APIEntityInterface
