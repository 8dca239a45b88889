/*
 * Fetches the notice for an access token and reports the outcome through a Result callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.notice

interface NoticeRepositoryInterface {
    fun fetch(token: String, completion: (Result<NoticeEntity>) -> Unit)
}
