/*
 * Contract for fetching one notice, reported as a Result through a callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notice

interface NoticeUseCaseInterface {
    fun fetch(completion: (Result<Notice>) -> Unit)
}
