/*
 * Fetches a category's banner feed and reports the outcome through the completion.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.banner

interface BannerUseCaseInterface {
    fun fetch(category: Int, completion: (Result<BannerFeed>) -> Unit)
}
