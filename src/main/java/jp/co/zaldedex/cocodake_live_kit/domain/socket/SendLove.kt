package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * いいねをサーバーサイドに送信するために使用
 */
data class SendLove(var type : String,
                    var count : Int)
