/*
 * Abstraction over the follower feed fetch, reporting the outcome to a callback as a Result.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follower

interface FollowerRepositoryInterface {
    fun fetch(
        token: String,
        lastId: Int?,
        completion: (Result<FollowerFeedEntity>) -> Unit
    )
}
