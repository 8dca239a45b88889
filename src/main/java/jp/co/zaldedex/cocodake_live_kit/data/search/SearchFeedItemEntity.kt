/*
 * One search result entry; profile and group are both nullable, so either may be absent.
 */
package jp.co.zaldedex.cocodake_live_kit.data.search

import jp.co.zaldedex.cocodake_live_kit.data.group.GroupEntity
import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

data class SearchFeedItemEntity(val profile: ProfileEntity?,    // ユーザ情報
                           val group: GroupEntity?)  // グループ情報
