package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * プレゼントをサーバーサイドに送信するために使用
 */
data class SendPresent(var type : String,
                       var presentId : Int,
                       var point : Int,
                       var count : Int,
                       var comment : String?)
