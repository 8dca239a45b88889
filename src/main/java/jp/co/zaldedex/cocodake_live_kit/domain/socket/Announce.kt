/*
 * Serializable value holding one announcement's message, its icon, an optional time and an
 * ownership flag.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import java.io.Serializable

data class Announce(
    var type: String,
    var message: String,
    var icon: AnnounceIcon,
    var time: String?,
    var isYourMessage: Boolean): Serializable
