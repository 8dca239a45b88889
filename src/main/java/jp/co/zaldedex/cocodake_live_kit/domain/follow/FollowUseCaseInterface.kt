/*
 * Paged follow-feed loading and follow-state editing, each reporting through a Result callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follow

interface FollowUseCaseInterface {
    fun fetch(isRefresh: Boolean, completion: (Result<FollowFeed>) -> Unit)
    fun edit(userId: Int, followFlag: Boolean, completion: (Result<Unit>) -> Unit)
}
