/*
 * Click handler that sends a purchase-goods user action over the socket for the tapped item.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

import android.view.View
import jp.co.zaldedex.cocodake_live_kit.core.SocketConnectType
import jp.co.zaldedex.cocodake_live_kit.core.UserActionType
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem
import jp.co.zaldedex.cocodake_live_kit.domain.socket.SendUserAction

private class WaitAudienceDidTappedItemPurchase(
    private val listener: WaitAudienceFragment.WaitAudienceCollectionAdapterListener,
    private val item: Any,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val action = SendUserAction(
            SocketConnectType.USER_ACTION.rawValue,
            UserActionType.PURCHASE_GOODS.rawValue,
            (item as GoodsListItem).id
        )
        listener.fragment.sendSocket(action)
    }
}
