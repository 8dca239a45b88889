/*
 * Declares the callbacks that a my page screen offers to its child views. For example, the follow
 * adapter calls showIdolDetail when a row is tapped and showSearch when the empty placeholder is
 * tapped.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.my_page

import jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem

interface MyPageViewInput {
    fun myPageNotifyDataSetChanged()
    fun showArchive(item: LiveItem)
    fun showIdolDetail(item: Follow)
    fun showSearch()
    fun showPointHistory()
    fun showPhoto()
    fun showPhotoDetail(id: Int)
    fun editProfile()
    fun showCharge()
    fun showDeliverySetting()
    fun showFollowList()
    fun showNotice()
    fun showUpgradePremium()
}
