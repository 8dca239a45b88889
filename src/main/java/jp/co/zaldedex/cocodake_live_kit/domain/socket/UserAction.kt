/*
 * Holds a user action event, with sender profile and optional media, point and time, for combo
 * checks.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * ユーザーのアクション通知
 * */
data class UserAction(
    override var type: String,
    override var profile: Profile,
    var actionType: Int,
    var message: String,
    var media: Media?,
    var point: Int?,
    var time: String?,
) : ChooserDisplayInterface {

    /**
     * Matches only another UserAction from the same user with an equal media id; two events
     * without media also match, since both ids are null.
     */
    override fun shouldComboWith(event: ChooserDisplayInterface): Boolean =
        event is UserAction && profile.userId == event.profile.userId && media?.id == event.media?.id
}
