/*
 * Loads photo feed pages one at a time with the current authentication token, tracking the next
 * page number and ignoring calls while a request is pending. With no current token, or no
 * authentication token, it returns without calling completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.photo

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.PhotoSort
import jp.co.zaldedex.cocodake_live_kit.data.photo.PhotoRepository

class PhotoUseCase : PhotoUseCaseInterface {
    private val repository = PhotoRepository()
    /**
     * Next page to request; it starts at 1 and only advances after a success.
     */
    private var currentPage = 1
    private var fetchInProgress: Boolean = false

    override fun fetch(isRefresh: Boolean, sort: PhotoSort, completion: (Result<PhotoFeed>) -> Unit) {
        // A call made while a request is pending is dropped, and its completion never runs.
        if (fetchInProgress) {
            return
        }

        AccessToken.current?.let { accessToken ->
            accessToken.authenticationToken?.let { authToken ->
                fetchInProgress = true
                if (isRefresh) {
                    // After pages 1 to 3 load, currentPage is 4; a refresh resets it to 1.
                    currentPage = 1
                }

                repository.fetch(authToken, currentPage, sort) { result ->
                    fetchInProgress = false
                    result.onSuccess {
                        currentPage++
                        val feed = PhotoFeedTranslator.translate(it)
                        completion(Result.success(feed))
                    }.onFailure {
                        completion(Result.failure(it))
                    }
                }
            }
        }
    }
}
