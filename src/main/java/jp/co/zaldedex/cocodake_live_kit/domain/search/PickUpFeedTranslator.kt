/*
 * Static entry point that turns a PickUpFeedEntity into a PickUpFeed by calling its constructor;
 * no other conversion happens here.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.search

import jp.co.zaldedex.cocodake_live_kit.data.search.PickUpFeedEntity

/**
 * おすすめフィードのTranslator
 */
internal class PickUpFeedTranslator {

    companion object {

        internal fun translate(entity: PickUpFeedEntity): PickUpFeed = PickUpFeed(entity)
    }
}
