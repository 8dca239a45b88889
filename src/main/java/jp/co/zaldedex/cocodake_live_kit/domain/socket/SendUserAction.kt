package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * ユーザーアクションをサーバーサイドに送信するために使用
 *
 * @property actionType 行動コード
 * @property goodsId アイテムID
 */
data class SendUserAction(
    val type: String,
    var actionType: Int,
    var goodsId: Int?)
