/*
 * One comment with its text, author profile and optional time; isNotCount is nullable.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.socket

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

data class Comment(
    var type: String,
    var comment: String,
    var profile: Profile,
    var time: String?,
    var isNotCount: Boolean?
)
