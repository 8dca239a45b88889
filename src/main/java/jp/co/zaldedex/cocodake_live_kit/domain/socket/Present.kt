/*
 * Carries a present event from a sender profile and decides whether another chooser display event
 * forms a combo with it.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

data class Present(override var type : String,
                   override var profile : Profile,
                   var presentId :  Int,
                   var count :  Int,
                   var comment : String?,
                   var time : String?,
                   var isNotCount : Boolean?,  //コンボ入力中

) : ChooserDisplayInterface {
    // コンボ判定メソッド
    override fun shouldComboWith(event: ChooserDisplayInterface): Boolean {
        // Requires a Present with matching userId and presentId; count, comment and time are
        // ignored.
        return event is Present &&
                this.profile.userId == event.profile.userId &&
                this.presentId == event.presentId

    }
}
