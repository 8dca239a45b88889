/*
 * Contract for fetching a sorted photo feed page, reported through a completion callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.photo

import jp.co.zaldedex.cocodake_live_kit.core.PhotoSort

interface PhotoUseCaseInterface {
    fun fetch(isRefresh: Boolean, sort: PhotoSort, completion: (result: Result<PhotoFeed>) -> Unit)
}
