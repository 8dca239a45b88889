/*
 * Callbacks the search adapters invoke when a pickup profile or a search result is tapped.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.search

import jp.co.zaldedex.cocodake_live_kit.domain.search.SearchFeedItem
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

interface SearchFragmentViewInput {
    fun onPickUpClick(profile: Profile)
    fun onSearchClick(item: SearchFeedItem)
}
