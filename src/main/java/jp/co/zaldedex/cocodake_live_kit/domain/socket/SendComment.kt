package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * コメントをサーバーサイドに送信するために使用
 */
data class SendComment(var type : String,
                       var comment :  String
)
