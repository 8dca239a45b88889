/*
 * Contract for the banner feed: callers pass a token and a category and get back a Result.
 */
package jp.co.zaldedex.cocodake_live_kit.data.banner

interface BannerRepositoryInterface {
    fun fetch(token: String, category: Int, completion: (Result<BannerFeedEntity>) -> Unit)
}
