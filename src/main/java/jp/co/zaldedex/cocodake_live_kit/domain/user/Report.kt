/*
 * Mutable holder for a status code, an optional API error and a list of string items.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class Report(
    var status: Int,
    var error: APIError?,
    var items: List<String>
)
