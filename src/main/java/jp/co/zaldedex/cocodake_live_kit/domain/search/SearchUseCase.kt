/*
 * Fetches the paged search feed and the pick-up feed through SearchRepository with the current
 * authentication token, converting results with the matching translators. Each feed has its own
 * in-progress flag, so one of each can run together. A repeat of the same kind while one is
 * pending, or any call without a token, returns without invoking completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.search

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.search.SearchRepository

/**
 * SearchUseCaseInterfaceのImpl.
 */
internal class SearchUseCase: SearchUseCaseInterface {

    /**
     * The next search page to request. It starts at 1, is reset by a refresh and advances only on
     * success, so three successful calls ask for pages 1, 2 and 3, and a failure retries the same
     * page.
     */
    private var currentPage = 1
    private var fetchFeedInProgress = false
    private var fetchPickUpInProgress = false
    private val repository = SearchRepository()

    override fun fetchSearchFeed(
        isRefresh: Boolean,
        category: Int,
        keyword: String?,
        completion: (Result<SearchFeed>) -> Unit) {

        if (fetchFeedInProgress) return

        AccessToken.current?.authenticationToken?.let {

            fetchFeedInProgress = true

            if (isRefresh) currentPage = 1

            repository.fetchSearchFeed(
                token = it,
                category = category,
                keyword = keyword,
                page = currentPage) {

                fetchFeedInProgress = false

                if (it.isSuccess) {
                    // Advanced before completion runs, so a handler that loads more gets the
                    // following page.
                    currentPage++
                    val feed = SearchFeedTranslator.translate(it.getOrThrow())
                    completion(Result.success(feed))
                } else {
                    val e = it.exceptionOrNull()!!
                    completion(Result.failure(e))
                }
            }
        }
    }

    override fun fetchPickUpFeed(category: Int, completion: (Result<PickUpFeed>) -> Unit) {

        if (fetchPickUpInProgress) return

        AccessToken.current?.authenticationToken?.let {

            fetchPickUpInProgress = true

            repository.fetchPickUpFeed(
                token = it,
                category = category) {

                fetchPickUpInProgress = false

                if (it.isSuccess) {
                    val feed = PickUpFeedTranslator.translate(it.getOrThrow())
                    completion(Result.success(feed))
                } else {
                    val e = it.exceptionOrNull()!!
                    completion(Result.failure(e))
                }
            }
        }
    }
}
