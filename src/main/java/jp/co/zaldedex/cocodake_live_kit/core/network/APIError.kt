/*
 * Wraps an API failure as a Throwable carrying a numeric code; networkError turns messages that
 * name a 5xx status into a localized busy-server text.
 */
package jp.co.zaldedex.cocodake_live_kit.core.network

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.Application

data class APIError(val code: Int, override val message: String) : Throwable(message) {
    companion object {
        @JvmStatic
        fun networkError(errorMessage: String): APIError = with(errorMessage) {
            when {
                // Substring test: "HTTP 503" gets the localized text, and any other message passes
                // through unchanged; both carry the NETWORK_ERROR code.
                contains("500") or contains("502") or contains("503") or contains("504") ->
                    APIError(APIErrorCode.NETWORK_ERROR.rawValue, Application.appContext.getString(R.string.error_access_concentrated))
                else -> APIError(APIErrorCode.NETWORK_ERROR.rawValue, errorMessage)
            }
        }
    }
}
