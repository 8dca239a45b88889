/*
 * Declares the follow operations FollowRepository implements; each reports its outcome through a
 * Result-typed completion instead of a return value.
 */
package jp.co.zaldedex.cocodake_live_kit.data.follow

import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

/**
 * フォロワーのリポジトリのInterface
 */
internal interface FollowRepositoryInterface {

    fun fetch(
        token: String,
        lastId: Int?,
        completion: (Result<FollowFeedEntity>) -> Unit
    )

    fun edit(
        token: String,
        userId: Int,
        followFlag: Boolean,
        completion: (Result<ResultEntity>) -> Unit
    )
}
