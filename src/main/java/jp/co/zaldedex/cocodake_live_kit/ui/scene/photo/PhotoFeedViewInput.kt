/*
 * Callback PhotoFeedFragment implements for a tapped photo, given the list and position.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.photo

import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoFeedItem

interface PhotoFeedViewInput {
    fun onItemClick(list: ArrayList<PhotoFeedItem>, position: Int)
}
