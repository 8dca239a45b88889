/*
 * Maps each item of a banner feed entity to a BannerItem, keeping their order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.banner

import jp.co.zaldedex.cocodake_live_kit.data.banner.BannerFeedEntity

class BannerFeed(entity: BannerFeedEntity) {
    var items = entity.items.map { BannerItem(it) }
}
