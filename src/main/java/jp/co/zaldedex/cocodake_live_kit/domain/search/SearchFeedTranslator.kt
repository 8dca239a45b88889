/*
 * Static entry point that turns a SearchFeedEntity into a SearchFeed by calling its constructor;
 * nothing else is converted.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.search

import jp.co.zaldedex.cocodake_live_kit.data.search.SearchFeedEntity

/**
 * 検索フィードのTranslator
 */
internal class SearchFeedTranslator {

    companion object {

        internal fun translate(entity: SearchFeedEntity): SearchFeed = SearchFeed(entity)
    }
}
