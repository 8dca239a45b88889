/*
 * Module-internal contract for paged follower loading, with results delivered through a callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.follower

internal interface UseCaseInterface {
    fun fetch(isRefresh: Boolean, completion: (Result<FollowerFeed>) -> Unit)
}
