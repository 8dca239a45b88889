/*
 * Block contract: fetch returns the block feed and edit sets the flag for one user, and both
 * report through a Result callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.block

import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

interface BlockRepositoryInterface {
    fun fetch(token: String, completion: (Result<BlockFeedEntity>) -> Unit)
    fun edit(token: String, userId: Int, flag: Boolean, completion: (Result<ResultEntity>) -> Unit)
}
