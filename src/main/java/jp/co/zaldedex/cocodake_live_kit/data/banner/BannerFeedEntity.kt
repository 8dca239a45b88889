/*
 * Response body of the banner feed request: status and error fulfil APIEntityInterface, and items
 * holds the returned banners.
 */
package jp.co.zaldedex.cocodake_live_kit.data.banner

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class BannerFeedEntity(
        override var status: Int,
        override var error: APIError?,
        val items: List<BannerItemEntity>
) : APIEntityInterface
