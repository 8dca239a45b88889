/*
 * Static converter from a feed entity to a BannerFeed; being internal, it can only be called from
 * within this module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.banner

import jp.co.zaldedex.cocodake_live_kit.data.banner.BannerFeedEntity

class BannerFeedTranslator {
    companion object {
        internal fun translate(entity: BannerFeedEntity): BannerFeed {
            return BannerFeed(entity)
        }
    }
}
