/*
 * Describes one item shown on a live overlay, tagged with a SocketConnectType that tells which
 * optional fields are filled. Each secondary constructor fixes the type and fills only its
 * matching fields: COMMENT sets comment, LOVE sets announce, PRESENT sets comment, presentId and
 * combo, and USER_ACTION sets announce, actionType and media.
 */
package jp.co.zaldedex.cocodake_live_kit.view_model

import android.content.Context

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

data class LiveOverlayViewModel(
    var liveType: LiveType,
    val type: SocketConnectType,
    val profile: Profile?,
    // Comment
    val comment: String? = null,
    // Announce
    var announce: String? = null,
    // Present
    val presentId: Int? = null,
    val combo: Int? = null,
    // UserAction
    val actionType: Int? = null,
    val media: Media? = null

) {
    constructor(liveType: LiveType, profile: Profile, comment: String) : this(liveType, SocketConnectType.COMMENT, profile, comment)
    /**
     * The Context is used only to load the love announce text and is not kept in the model.
     */
    constructor(liveType: LiveType, profile: Profile, context: Context) : this(liveType, SocketConnectType.LOVE, profile, announce = context.getString(R.string.live_overlay_send_love))
    constructor(liveType: LiveType, profile: Profile, comment: String?, presentId: Int, combo: Int) : this(liveType, SocketConnectType.PRESENT, profile, comment, presentId = presentId, combo = combo)
    constructor(liveType: LiveType, profile: Profile, announce: String?, actionType: Int?, media: Media?) : this(liveType, SocketConnectType.USER_ACTION, profile, announce = announce, actionType = actionType, media = media)
}
