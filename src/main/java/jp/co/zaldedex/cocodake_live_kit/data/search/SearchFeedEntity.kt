/*
 * Holds the search feed response: the status and optional error from the shared API entity
 * contract, plus a list of search entries.
 */
package jp.co.zaldedex.cocodake_live_kit.data.search

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError

data class SearchFeedEntity(override var status: Int,
                            override var error: APIError?,
                            val items: List<SearchFeedItemEntity> // 検索情報
) : APIEntityInterface
