/*
 * Requests one photo feed page in a PhotoSort order and reports the outcome through a Result
 * callback.
 */
package jp.co.zaldedex.cocodake_live_kit.data.photo

import jp.co.zaldedex.cocodake_live_kit.core.PhotoSort

interface PhotoRepositoryInterface {
    fun fetch(
        token: String,
        page: Int,
        sort: PhotoSort,
        completion: (Result<PhotoFeedEntity>) -> Unit
    )
}
