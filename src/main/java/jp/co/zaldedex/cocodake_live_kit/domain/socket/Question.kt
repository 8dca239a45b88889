package jp.co.zaldedex.cocodake_live_kit.domain.socket

/**
 * サーバーサイドから受け取った通知などを格納
 */
data class Question(var type : String,
                            var message :  String?)
