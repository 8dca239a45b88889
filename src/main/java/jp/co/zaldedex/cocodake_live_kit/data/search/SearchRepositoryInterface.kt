package jp.co.zaldedex.cocodake_live_kit.data.search

/**
 * Contract for fetching the search and pick-up feeds; each method reports its outcome to a
 * completion callback as a Result, and keyword may be null.
 */
interface SearchRepositoryInterface {
    fun fetchSearchFeed(token: String, category: Int, keyword: String?, page: Int, completion: (Result<SearchFeedEntity>) -> Unit)
    fun fetchPickUpFeed(token: String, category: Int, completion: (Result<PickUpFeedEntity>) -> Unit)
}
